/*
 * Checks PushUrlReceiver, which receives the app's open-push-url broadcast. A URL in it opens a
 * VIEW activity that carries the extras from the push, and the open is reported as a click with
 * the push's message type. A URL in the app's own scheme opens the start screen instead. A
 * broadcast with no URL, or with a different action, starts nothing and reports nothing. Each
 * broadcast is sent as an ordered one, so the test can wait until the receiver has finished it.
 */
package ru.pelraro.util.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.config.idleUntil
import ru.pelraro.mailapp.SplashScreenActivity

@RunWith(RobolectricTestRunner::class)
class PushUrlReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setPackage limits delivery to the app's own receivers; every intent carries the message type
     * "promo".
     */
    private fun pushUrlIntent(url: String?) = Intent(app.getString(R.string.action_open_push_url)).setPackage(app.packageName)
            .putExtra(PushUrlReceiver.EXTRA_PUSH_MESSAGE_TYPE, "promo")
            .apply { url?.let { putExtra(PushUrlReceiver.EXTRA_PUSH_URL, it) } }

    /**
     * Sends the broadcast as an ordered one and waits for its end, which comes once the receiver
     * has finished it.
     */
    private fun sendAndAwaitFinish(intent: Intent) {
        var finished = false
        app.sendOrderedBroadcast(intent, null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finished = true
            }
        }, null, 0, null, null)
        idleUntil { finished }
    }

    private fun openReports() = ShadowLog.getLogsForTag("Analytics").filter { it.msg.startsWith("PushReceived_Action") }

    @Test
    fun aPushUrlIsOpenedWithTheIntentExtrasAndTheOpenIsReported() {
        val extras = Bundle().apply { putString("campaign", "spring") }
        // The bundle under EXTRA_INTENT_EXTRAS should reach the opened activity as plain extras,
        // as the "campaign" check below shows.
        sendAndAwaitFinish(pushUrlIntent("https://example.org/offer").putExtra(PushUrlReceiver.EXTRA_INTENT_EXTRAS, extras))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.org/offer"), opened.data)
        assertEquals("spring", opened.getStringExtra("campaign"))
        // The report gives the action as a click and the type from the push's message type extra.
        assertEquals(listOf("PushReceived_Action {Action=click, type=promo}"), openReports().map { it.msg })
    }

    @Test
    fun anAppUrlOpensTheAppsStartScreen() {
        // A URL in the app's own scheme leads to SplashScreenActivity instead of a VIEW intent.
        sendAndAwaitFinish(pushUrlIntent("com.my.mail://mailbox"))

        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAUrlNothingOpensNorIsReported() {
        sendAndAwaitFinish(pushUrlIntent(null))

        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(openReports().isEmpty())
    }

    @Test
    fun anotherActionIsIgnored() {
        val intent = pushUrlIntent("https://example.org/offer").setAction("com.my.mail.action.OTHER")
        // The explicit class name delivers the intent to PushUrlReceiver despite its other action,
        // so ignoring it is the receiver's own choice.
        sendAndAwaitFinish(intent.setClassName(app, PushUrlReceiver::class.java.name))

        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(openReports().isEmpty())
    }
}
