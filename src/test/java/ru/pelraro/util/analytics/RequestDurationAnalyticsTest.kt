/*
 * Checks the RequestDuration events the app logs for network requests, which depend on the
 * configuration that the ConfigurationServer rule serves. Loading the configuration reports its
 * own duration. After that, the served configuration decides whether later durations are reported:
 * the default data turns them off, while a flag set to true keeps them on. Durations are put into
 * buckets of ten milliseconds, and anything above 10000 goes into one open-ended bucket.
 */
package ru.pelraro.util.analytics

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.pelraro.config.ConfigurationServer
import ru.pelraro.config.configurationData
import ru.pelraro.config.idleUntil
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.utils.Locator

@RunWith(RobolectricTestRunner::class)
class RequestDurationAnalyticsTest {

    @get:Rule
    val server = ConfigurationServer()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Keeps only duration events, in the order they were logged.
     */
    private fun durations() = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("RequestDuration") }

    private fun logDuration(duration: Long) =
        Locator.locate(app, RequestDurationAnalytics::class.java).logDuration(duration, "sync")

    @Test
    fun theConfigurationLoadReportsItsDurationThenTheActualConfigurationTurnsTheReportsOff() {
        server.serve(app)
        // Waits until the app has actually fetched the configuration, so the durations below are
        // judged under it.
        idleUntil { server.loads > 0 }

        logDuration(1234)

        // Only the configuration load itself was reported, in the 0_10 bucket; the 1234 ms sync
        // was dropped.
        assertEquals(listOf("RequestDuration_Event {durationMilliseconds=0_10, request=configuration}"), durations())
    }

    @Test
    fun whileTheConfigurationEnablesThemDurationsAreSentInBucketsOfTenUpTo10000() {
        // This configuration sets request_duration_analytics_enabled to true, which keeps the
        // reports on.
        server.serve(app, configurationData("""{"config": {"request_duration_analytics_enabled": true}}"""))
        idleUntil { server.loads > 0 }

        listOf(1234L, 10_000L, 10_001L).forEach { logDuration(it) }

        // 1234 falls into 1230_1240, 10000 still gets a bucket of its own (10000_10010), and 10001
        // falls into "10000+".
        assertEquals(listOf("0_10" to "configuration", "1230_1240" to "sync", "10000_10010" to "sync", "10000+" to "sync")
            .map { (bucket, request) -> "RequestDuration_Event {durationMilliseconds=$bucket, request=$request}" }, durations())
    }
}
