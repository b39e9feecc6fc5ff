/*
 * Checks that the app starts NetworkAnalyticsService with an "init" intent when it comes to the
 * foreground, and that the service adds up how many seconds the connection spends at each quality
 * level, per connection class manager. Tests change the active network through the shadow
 * ConnectivityManager plus a connectivity broadcast, and move the main looper's clock forward to
 * let time pass. They then ask for the sums with a "com.my.mail.send_stats" intent and parse the
 * Connection_Sampling_Event the service logs. startedService() must run first in each test,
 * because it sets the launcher that the background test stops.
 */
package ru.pelraro.util.analytics

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import ru.pelraro.config.idleUntil
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.util.connection_class.CompositeConnectionClassManager
import ru.pelraro.util.connection_class.ConnectionClassManager
import ru.pelraro.utils.Locator

@RunWith(RobolectricTestRunner::class)
class NetworkAnalyticsServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var launcher: ActivityController<SplashScreenActivity>

    /** The service as the app started it on coming to the foreground, with its "init" intent delivered. */
    private fun startedService(): ServiceController<NetworkAnalyticsService> {
        // Nothing may have been started before the launch, so the intent taken next is the one the
        // launch produced.
        assertNull(shadowOf(app).peekNextStartedService())
        launcher = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val intent = shadowOf(app).nextStartedService
        assertEquals(NetworkAnalyticsService::class.java.name, intent.component!!.className)
        assertEquals("init", intent.action)
        // Robolectric records a started service but does not run it, so the service is built here
        // from the captured intent and given start id 1.
        return Robolectric.buildService(NetworkAnalyticsService::class.java, intent).create().startCommand(0, 1)
    }

    private fun connect(type: Int, subtype: Int) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED))
        // The broadcast only reaches receivers once the main looper runs, so the looper is idled
        // before any time passes on the new network.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Advancing the main looper's clock is what the service's second counts are measured against.
     */
    private fun passSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Asks the service to send its sums and returns the non-zero ones of the event it sends. */
    private fun sendStats(service: ServiceController<NetworkAnalyticsService>): Map<String, String> {
        // The log size is noted first, so the wait below ends only once a new event has arrived
        // and not on an older one.
        val sent = ShadowLog.getLogsForTag("Analytics").size
        // Start id 2 follows the id 1 that the init command used.
        service.withIntent(Intent("com.my.mail.send_stats")).startCommand(0, 2)
        idleUntil { ShadowLog.getLogsForTag("Analytics").size > sent }
        val event = ShadowLog.getLogsForTag("Analytics").last().msg
        assertEquals("Connection_Sampling_Event", event.substringBefore(" "))
        // Splits "{a=1, b=0}" into pairs and keeps only the non-zero ones, so that example gives
        // mapOf("a" to "1").
        return event.substringAfter("{").removeSuffix("}").split(", ").map { it.split("=") }
            .filter { it[1] != "0" }.associate { it[0] to it[1] }
    }

    @Test
    fun theAppStartsTheServiceWhichSumsTheSecondsOfEachQualityPerManagerAndSendsThem() {
        val service = startedService()

        connect(ConnectivityManager.TYPE_WIFI, 0)
        // Ten seconds on Wi-Fi count as excellent, and the following three on EDGE count as poor,
        // for both the hardware and the composite manager.
        passSeconds(10)
        connect(ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_EDGE)
        passSeconds(3)

        assertEquals(mapOf("hardware_sample_excellent" to "10", "composite_sample_excellent" to "10",
            "hardware_sample_poor" to "3", "composite_sample_poor" to "3"), sendStats(service))
    }

    @Test
    fun theAppAsksForTheSumsWhenItGoesToTheBackground() {
        startedService()

        // Pausing and stopping the only activity sends the app to the background.
        launcher.pause().stop()

        // Drains every service start the app recorded, since the send request need not be the
        // first one.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.action == "com.my.mail.send_stats" })
    }

    @Test
    fun aSendResetsTheSumsAndTheNextCountsOnlyTheTimeSinceIt() {
        val service = startedService()
        connect(ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_LTE)
        passSeconds(10)
        // The first send takes the LTE seconds so far; after it, only the five seconds that follow
        // are counted.
        sendStats(service)
        passSeconds(5)

        assertEquals(mapOf("hardware_sample_good" to "5", "composite_sample_good" to "5"), sendStats(service))
    }

    @Test
    fun theAppsResponsesGiveTheQualityOfTheConnectionClassLibraryAndOfItsRequests() {
        val service = startedService()
        // The connection class library keeps its samples in a singleton, so it is reset to keep
        // earlier tests from affecting this quality.
        com.facebook.network.connectionclass.ConnectionClassManager.getInstance().reset()
        // The located manager is cast to the composite one, which this test feeds its samples
        // through.
        val manager = Locator.locate(app, ConnectionClassManager::class.java) as CompositeConnectionClassManager
        // 100 KB a second, 800 kbit/s
        repeat(10) { manager.addBandwidth(100_000, 1000) }
        // No network was set, so the hardware sums are zero and are filtered out of the expected
        // map.
        passSeconds(4)

        assertEquals(mapOf("facebook_sample_good" to "4", "http_sample_good" to "4", "composite_sample_good" to "4"),
            sendStats(service))
    }
}
