/*
 * Checks that SessionTracker holds its counters in memory until the main looper has run, which
 * marks the app's start as finished. After that, it writes them to the "session_tracker_prefs"
 * preferences. A new SessionTrackerImpl calling switchToPreferences plays the next app start: it
 * sends the stored session once, as a user session if the UI was marked and as a background
 * session if not. The Mailbox rule supplies a real mailbox screen for the UI test, and the counts
 * and byte sizes in each event are reported as buckets.
 */
package ru.pelraro.util.analytics

import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.config.idleUntil
import ru.pelraro.ui.Mailbox
import ru.pelraro.utils.Locator
import ru.pelraro.utils.analytics.SessionTracker

@RunWith(RobolectricTestRunner::class)
class SessionTrackerTest {
    @get:Rule
    val mailbox = Mailbox()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun prefs() = app.getSharedPreferences("session_tracker_prefs", Context.MODE_PRIVATE)

    private fun sessionEvents() = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { "Session" in it }

    /** What the app does at its next start. */
    private fun nextStart() = SessionTrackerImpl(app).switchToPreferences()

    @Test
    fun theCountersStayInMemoryUntilTheStartHasFinishedAndTheNextStartSendsThemOnce() {
        val tracker = Locator.locate(app, SessionTracker::class.java)
        tracker.markInUi()
        tracker.recordErrorSeenByUser()
        tracker.recordApiRx(120_000)
        tracker.recordAdLinkTx(6_000_000)
        // Before the looper runs, nothing has reached the preferences.
        assertTrue(prefs().all.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        tracker.recordErrorSeenByUser()
        // After the start has finished, the in-memory error and the new one are stored together,
        // giving 2.
        assertEquals(2, prefs().getInt("errors_seen_by_user", 0))
        assertTrue(sessionEvents().isEmpty())

        nextStart()
        // The second start finds no session left, so the one event below is the only one.
        nextStart()

        // 120000 bytes are about 117 KiB, which gives "100-150"; 6000000 bytes is at least 5017600
        // (4900 KiB), which gives "> 5 MB".
        assertEquals(listOf("UserSessionCompleteV2_Event {errors_count=2, app_crashes=0, api_rx=100-150, api_tx=0, " +
                "api_tx_send_v2=0, ad_slot_rx_v2=0, ad_slot_tx=0, ad_link_rx=0, ad_link_tx=> 5 MB}"), sessionEvents())
    }

    @Test
    fun theAppMarksItsSessionInTheUiAndCountsTheErrorsItShows() {
        // With the mail server unreachable, the list shows its error status, and that status is
        // the error the user has seen.
        val status = mailbox.open(reachable = false).findViewById<TextView>(R.id.mails_list_status)
        idleUntil { status.text == "No connection to the mail server" }

        nextStart()

        // The event list is the failure message, so a mismatch shows what was sent.
        assertTrue(sessionEvents().toString(), sessionEvents().single().startsWith("UserSessionCompleteV2_Event {errors_count=1, "))
    }

    @Test
    fun aCrashReachesThePreferencesAtOnceAndASessionOutsideTheUiIsABackgroundSession() {
        // No looper run follows this call, so the crash is written straight to the preferences
        // rather than held in memory.
        Locator.locate(app, SessionTracker::class.java).recordAppCrash()

        nextStart()

        // The UI was never marked, so the session is reported as a background one.
        assertEquals(listOf("BackgroundSessionCompleteV2_Event {errors_count=0, app_crashes=1, api_rx=0, api_tx=0, " +
                "api_tx_send_v2=0, ad_slot_rx_v2=0, ad_slot_tx=0, ad_link_rx=0, ad_link_tx=0}"), sessionEvents())
    }

    @Test
    fun aSessionThatWasOnlyInTheUiIsNotReported() {
        Locator.locate(app, SessionTracker::class.java).markInUi()
        shadowOf(Looper.getMainLooper()).idle()

        // A session with a UI mark but no counts gives no event at all.
        nextStart()

        assertTrue(sessionEvents().isEmpty())
    }

    @Test
    fun countsAndBytesAreBucketed() {
        val counts = SessionTrackerImpl.BucketEvaluator()
        // Negative values and zero both give "0", a single-digit count stays exact, 42 falls into
        // tens, 250 into hundreds, and 1000 into "1000+".
        assertEquals(listOf("0", "0", "7", "40-50", "200-300", "1000+"),
            listOf(-1, 0, 7, 42, 250, 1000).map { counts.evaluate(it) })
        val bytes = SessionTrackerImpl.TxRxBucketEvaluator()
        // Sizes are measured in KiB: 51199 bytes is under 50 KiB, so it gives "0-50", 51200 is
        // exactly 50 KiB, and 5017600 (4900 KiB) is the first value to give "> 5 MB".
        assertEquals(listOf("0", "0-50", "50-100", "4850-4900", "> 5 MB"),
            listOf(0L, 51_199L, 51_200L, 5_017_599L, 5_017_600L).map { bytes.evaluate(it) })
    }
}
