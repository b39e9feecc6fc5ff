/*
 * Tests the popup that the mailbox's new-email button opens in the mailbox set up by the Mailbox
 * rule. It covers the popup's rows, the write intents they start, the ways it closes and its
 * return after recreation. The button's activated state follows whether the popup is open, so
 * openPopup waits for it and tests read it again after each close. Started intents are read with
 * nextStartedActivity, and the WriteActivity.EXTRA_WAY_TO_OPEN_NEW_EMAIL extra records which row
 * started each one.
 */
package ru.pelraro.ui.emailpopup

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import com.my.mail.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelraro.config.idleUntil
import ru.pelraro.ui.Mailbox
import ru.pelraro.ui.Mailbox.Companion.LOGIN
import ru.pelraro.ui.Mailbox.Companion.texts
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.writemail.SharingActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.utils.rectOnScreen

/**
 * The new e-mail popup of the mailbox, over the mails of the mail server's replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class NewEmailPopupTest {

    @get:Rule
    val mailbox = Mailbox()

    private fun SlideStackActivity.button() = findViewById<View>(R.id.new_email_button)

    /**
     * The popup opens asynchronously, so this idles until the button turns activated. It then
     * returns the latest PopupWindow the application shadow saw, which after a repeat open is the
     * new one.
     */
    private fun SlideStackActivity.openPopup(): PopupWindow {
        button().performClick()
        idleUntil { button().isActivated }
        return shadowOf(application).latestPopupWindow
    }

    private fun PopupWindow.click(id: Int) = contentView.findViewById<View>(id).performClick()

    /**
     * Converts screen coordinates into the popup content's own coordinates by subtracting its
     * on-screen position. For example, content at (100, 400) and a touch at (0, 0) give (-100,
     * -400). The event is dispatched through the root view so the popup window's own touch
     * handling sees it, and the looper is drained so a dismissal is applied.
     */
    private fun PopupWindow.touch(action: Int, x: Float, y: Float) {
        val location = IntArray(2).also { contentView.getLocationOnScreen(it) }
        val time = SystemClock.uptimeMillis()
        contentView.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x - location[0], y - location[1], 0))
        shadowOf(contentView.context.mainLooper).idle()
    }

    private fun SlideStackActivity.started(): Intent = shadowOf(this).nextStartedActivity

    private fun Intent.way() = getSerializableExtra(WriteActivity.EXTRA_WAY_TO_OPEN_NEW_EMAIL)

    @Test
    fun theButtonOpensTheRecentContactsAndAContactOpensTheWriteScreenToThem() {
        val activity = mailbox.open()
        val popup = activity.openPopup()

        assertTrue(popup.isShowing)
        val rows = popup.contentView.findViewById<ViewGroup>(R.id.new_email_popup_linear_container)
        // Three recent contacts come first, followed by the two fixed rows.
        assertEquals(listOf("anna@friends.example", "orders@shop.example", "bills@water.example", "Write to myself", "Write e-mail"), texts(rows))

        // The second row is the shop contact. Clicking it closes the popup (the button is no
        // longer activated) and starts SharingActivity with ACTION_SEND.
        rows.getChildAt(1).performClick()
        val intent = activity.started()
        assertFalse(activity.button().isActivated)
        assertEquals(SharingActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals(WayToOpenNewEmail.RECENT_CONTACT, intent.way())
        // The SharingActivity is built from that intent to show the contact landing in the
        // recipient field.
        val write = Robolectric.buildActivity(SharingActivity::class.java, intent).setup().get()
        assertEquals("orders@shop.example", write.findViewById<EditText>(R.id.write_to).text.toString())
    }

    @Test
    fun toMyselfWritesToTheAccountAndWriteEmailToNoOne() {
        val activity = mailbox.open()

        // Clicking a row closes the popup, so it is opened again before the second row is clicked.
        activity.openPopup().click(R.id.new_email_popup_email_to_myself_button)
        val toMyself = activity.started()
        activity.openPopup().click(R.id.new_email_popup_write_email_button)
        val write = activity.started()

        // Writing to myself puts the account's LOGIN as the only recipient, while writing an
        // e-mail sets no EXTRA_EMAIL at all.
        assertArrayEquals(arrayOf(LOGIN), toMyself.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(WayToOpenNewEmail.EMAIL_TO_MYSELF, toMyself.way())
        assertNull(write.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(WayToOpenNewEmail.WRITE_EMAIL, write.way())
    }

    @Test
    fun backOutsideTouchesAndTheAnchorCloseThePopup() {
        val activity = mailbox.open()

        activity.openPopup()
        // Back closes the popup and does not finish the activity.
        activity.onBackPressed()
        assertFalse(activity.button().isActivated)
        assertFalse(activity.isFinishing)

        activity.openPopup().touch(MotionEvent.ACTION_OUTSIDE, 0f, 0f)
        assertFalse(activity.button().isActivated)

        // A touch at the centre of the anchor button also closes the popup.
        val anchor = activity.button().rectOnScreen()
        activity.openPopup().touch(MotionEvent.ACTION_DOWN, anchor.exactCenterX(), anchor.exactCenterY())
        assertFalse(activity.button().isActivated)
    }

    @Test
    fun theShownPopupSurvivesARestart() {
        mailbox.open().openPopup()

        // After recreation the popup reopens on its own, which the test waits for through the
        // button's activated state.
        mailbox.controller.recreate()
        val restarted = mailbox.controller.get()
        idleUntil { restarted.button().isActivated }

        assertTrue(shadowOf(restarted.application).latestPopupWindow.isShowing)
    }

    @Test
    fun withoutMailsThePopupOffersToWriteToMyselfOrToAnyone() {
        // With reachable set to false, no recent contacts appear and only the two fixed rows are
        // left.
        val activity = mailbox.open(reachable = false)

        val rows = activity.openPopup().contentView.findViewById<ViewGroup>(R.id.new_email_popup_linear_container)

        assertEquals(listOf("Write to myself", "Write e-mail"), texts(rows))
    }
}
