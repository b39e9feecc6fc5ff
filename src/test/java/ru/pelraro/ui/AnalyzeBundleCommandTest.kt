/*
 * Checks the analytics that the mailbox sends when it saves its state. The Mailbox rule opens the
 * real mailbox with a tech_stats section built by techStats. saveState saves the activity's state
 * and then waits on the COMPUTATION executor until the analysis has run. Lines starting with
 * "Save" are compared; fragment events come before the activity event. One test runs
 * AnalyzeBundleCommand directly on a plain Bundle to cover a state with no fragments.
 */
package ru.pelraro.ui

import android.os.Bundle
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.Mailbox.Companion.events
import ru.pelraro.utils.Locator

/**
 * The saved-state analytics of the mailbox: what it reports when it saves its state.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyzeBundleCommandTest {

    @get:Rule
    val mailbox = Mailbox()

    /**
     * Returns a lambda that Mailbox applies to the configuration's "config" object. The fragment
     * threshold is always 1 and the activity threshold defaults to 1, so the mailbox's saved state
     * exceeds both unless a test raises the activity one.
     */
    private fun techStats(bundleStat: Boolean, fragmentsStat: Boolean, activitySize: Int = 1): JSONObject.() -> Unit = {
        put("tech_stats", JSONObject().put("bundle_stat_enabled", bundleStat).put("fragments_stat_enabled", fragmentsStat)
            .put("activity_bundle_considerable_size", activitySize).put("fragment_bundle_considerable_size", 1))
    }

    private fun saveEvents() = events().filter { it.startsWith("Save") }

    /**
     * Saves the mailbox's state and waits for its analysis, which runs on the COMPUTATION executor.
     */
    private fun saveState() {
        // An empty Bundle serves as the outgoing state that the activity fills.
        mailbox.controller.saveInstanceState(Bundle())
        val done = CountDownLatch(1)
        // The latch task is queued on the same single-command executor after the analysis, and the
        // wait relies on that executor running them in order.
        Locator.locate(mailbox.app, RequestArbiter::class.java).getSingleCommandExecutor("COMPUTATION").execute { done.countDown() }
        done.await()
    }

    @Test
    fun savingTheMailboxStateReportsTheActivityAndItsFragmentsOverTheThresholds() {
        mailbox.open(configuration = techStats(bundleStat = true, fragmentsStat = false))

        saveState()

        // One event for the fragment, then one for the activity, which also names its single
        // fragment as the largest.
        assertEquals(2, saveEvents().size)
        assertTrue(saveEvents()[0], saveEvents()[0].startsWith("SaveFragmentBundle_Event {name=MailsListFragment, activity=SlideStackActivity"))
        assertTrue(saveEvents()[1], saveEvents()[1].startsWith("SaveActivityBundle_Event {name=SlideStackActivity"))
        assertTrue(saveEvents()[1], "fragments=1, maxFragment=MailsListFragment" in saveEvents()[1])
    }

    @Test
    fun withFragmentStatsOnlyEachFragmentIsReported() {
        mailbox.open(configuration = techStats(bundleStat = false, fragmentsStat = true))

        saveState()

        // With bundle_stat off, only the fragment event is expected.
        assertEquals(1, saveEvents().size)
        assertTrue(saveEvents()[0].startsWith("SaveFragmentBundle_Event {name=MailsListFragment"))
    }

    @Test
    fun aStateWithoutFragmentsIsReportedWithNone() {
        mailbox.open(configuration = techStats(bundleStat = true, fragmentsStat = false))
        // The tech stat settings are read from the configuration that this open loaded.
        val techStat = ConfigurationRepository.from(mailbox.app).configuration.techStatConfig

        // execute returns a future, and get blocks until the command has logged its event.
        AnalyzeBundleCommand(mailbox.app, AnalyzeBundleCommand.Params("Plain", Bundle().apply { putString("key", "value") }, techStat))
            .execute(Locator.locate(mailbox.app, RequestArbiter::class.java)).get()

        // Sizes are reported as ranges; with no fragments the count is 0 and maxFragment is
        // "none".
        assertEquals("SaveActivityBundle_Event {name=Plain, size=[0, 10], maxKey=key, maxSize=[0, 10], fragments=0, " +
            "maxFragment=none, maxFragmentSize=[0, 10]}", saveEvents().single())
    }

    @Test
    fun aStateUnderTheThresholdIsNotReported() {
        mailbox.open(configuration = techStats(bundleStat = true, fragmentsStat = false, activitySize = 1_000_000))

        saveState()

        // The activity threshold of 1,000,000 leaves out the activity event, while the fragment
        // threshold of 1 still lets the fragment event through.
        assertEquals(1, saveEvents().size)
        assertTrue(saveEvents()[0].startsWith("SaveFragmentBundle_Event"))
    }
}
