/*
 * Opens mails from the list into the mail view and checks the MonetaView payment plate placed in
 * plates_container. It covers the plate's content, expanding and collapsing, the URLs its buttons
 * send to PaymentActivity, status updates and its state after recreation. bill edits the first
 * message's payments_meta in folder/0.json through mailbox.change, so a test can alter the data
 * before opening or between clicks. Analytics lines are filtered to the MonetaView and
 * PayFromLetterPlate prefixes. The first two are the view and shown events, which is why later
 * checks drop(2).
 */
package ru.pelraro.ui.fragments.mailbox

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.my.mail.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelraro.config.idleUntil
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.Mailbox
import ru.pelraro.ui.Mailbox.Companion.row
import ru.pelraro.ui.Mailbox.Companion.texts
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.fragments.mailbox.plates.moneta.ExpandState
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaView
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewModel
import ru.pelraro.ui.webview.PaymentActivity

/**
 * The mail view, opened from the mailbox's list, and the payment plate (MonetaView) that it shows
 * for a mail whose payment data is payable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MailViewFragmentTest {

    @get:Rule
    val mailbox = Mailbox()

    /**
     * Opens the mail; its plates once the mail is shown.
     */
    private fun SlideStackActivity.showMail(subject: String): ViewGroup {
        // Clicks the row at its real list position, then waits until the subject view exists and
        // shows that subject. The safe call covers the time before the mail view is inflated.
        val list = findViewById<ListView>(R.id.mails_list)
        row(list, subject).let { list.performItemClick(it, list.getPositionForView(it), 0) }
        idleUntil { findViewById<TextView>(R.id.mail_view_subject)?.text == subject }
        return findViewById(R.id.plates_container)
    }

    /**
     * Applies the change to payments_meta of the first message in folder/0.json, which is the
     * electricity bill these tests open.
     */
    private fun bill(change: JSONObject.() -> Unit) = mailbox.change("folder/0.json") {
        getJSONArray("messages").getJSONObject(0).getJSONObject("payments_meta").change()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)

    private fun events() = Mailbox.events().filter { it.startsWith("MonetaView") || it.startsWith("PayFromLetterPlate") }

    /**
     * Asserts that the next started intent targets PaymentActivity and returns the URL it carries.
     */
    private fun SlideStackActivity.openedUrl() = shadowOf(this).nextStartedActivity.let {
        assertEquals(PaymentActivity::class.java.name, it.component!!.className)
        it.getStringExtra(PaymentActivity.EXTRA_URL)
    }

    @Test
    fun aMailWithAPayableBillShowsThePaymentPlate() {
        val activity = mailbox.open()
        val plate = activity.showMail("Electricity bill for June").getChildAt(0) as MonetaView

        assertEquals("30.20 EUR to pay", plate.text(R.id.amount).text)
        assertEquals(listOf("Company: City Power", "Account: 4410-22"),
            texts(plate.findViewById(R.id.receipt_content)))
        assertEquals("City Power, 4410-22, June 2024, 18342 kWh", plate.text(R.id.moneta_summary).text)
        assertEquals(R.drawable.ic_category_finance, shadowOf(plate.findViewById<ImageView>(R.id.category_icon).drawable).createdFromResId)
        // The hidden content divider is the test's sign of the expand state: it is hidden while
        // the plate is collapsed.
        assertFalse(plate.findViewById<View>(R.id.hidden_content_divider).isShown)
        assertTrue(plate.text(R.id.moneta_pay_button).isShown)
        assertEquals(listOf("PayFromLetterPlate_View {skin=moneta, company=city-power}",
            "MonetaView_shown_Action {company=city-power, provider=City Power, status=DEFAULT}"), events())

        // The first click expands the plate, once the looper has run, and the second collapses it
        // again before the buttons are tried.
        plate.performClick()
        shadowOf(activity.mainLooper).idle()
        assertTrue(plate.findViewById<View>(R.id.hidden_content_divider).isShown)
        plate.performClick()
        // The pay button opens the bill's own URL, and answer_btn opens the payment centre.
        val opened = listOf(R.id.moneta_pay_button, R.id.answer_btn).map {
            plate.text(it).performClick()
            activity.openedUrl()
        }

        assertEquals(listOf("https://pay.example/power?bill=2207", "https://pay.example/center"), opened)
        assertEquals(listOf("expanded", "collapsed", "pay", "payment_center_opened").map {
            "MonetaView_${it}_Action {company=city-power, provider=City Power, status=DEFAULT}"
        }, events().drop(2))
    }

    @Test
    fun aPlateBoundAgainShowsOnlyTheNewModel() {
        val plate = mailbox.open().showMail("Electricity bill for June").getChildAt(0) as MonetaView

        // Rebinds the plate with a fresh EXPANDED model that has an empty map. The label's alpha
        // of 1 shows the expanded state was applied, and after collapse no summary from the first
        // binding is left showing.
        plate.setModel(MonetaViewModel(MailItemTransactionCategory.FINANCE.transactionInfo!!, null, "Water Co",
            LinkedHashMap(), 3, MailPaymentsMeta.Status.DEFAULT, false, ExpandState.EXPANDED))
        assertEquals(1f, plate.findViewById<View>(R.id.payment_center_label).alpha)
        plate.collapse()

        assertFalse(plate.text(R.id.moneta_summary).isShown)
    }

    @Test
    fun thePaymentPageShowsTheUrl() {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java,
            PaymentActivity.createIntent(mailbox.app, "https://pay.example/center")).setup().get()
        // The page's WebView is the first child of the content view, and its shadow records the
        // last URL loaded.
        val web = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView

        assertEquals("https://pay.example/center", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun thePlateFollowsThePaymentStatus() {
        // An awaiting status before opening shows the in-progress label, hides the pay button and
        // labels the status button "Update status".
        bill { put("status", "awaiting") }
        val activity = mailbox.open()
        val plate = activity.showMail("Electricity bill for June").getChildAt(0) as MonetaView
        val statusButton = plate.text(R.id.show_receipt_or_update_status)
        assertTrue(plate.text(R.id.payment_in_progress).isShown)
        assertFalse(plate.text(R.id.moneta_pay_button).isShown)
        assertEquals("Update status", statusButton.text)

        // The data turns to success with a receipt link before the update click, so the refresh
        // picks it up. The test waits until the paid label appears.
        bill { put("status", "success").put("link_receipt", "https://pay.example/power/2207/receipt") }
        statusButton.performClick()
        idleUntil { plate.text(R.id.paid).isShown }

        assertFalse(plate.text(R.id.payment_in_progress).isShown)
        assertEquals("Show receipt", statusButton.text)
        // The same button now reads "Show receipt" and opens the receipt link.
        statusButton.performClick()
        assertEquals("https://pay.example/power/2207/receipt", activity.openedUrl())
        assertEquals(listOf("MonetaView_update_status_clicked_Action {company=city-power, provider=City Power, status=AWAITING}",
            "MonetaView_status_changed_Action {company=city-power, provider=City Power, from=AWAITING, to=SUCCESS}",
            "MonetaView_show_payment_receipt_Action {company=city-power, provider=City Power, status=SUCCESS}"), events().drop(2))
    }

    @Test
    fun aMailWhoseBillThePlateDoesNotTakeShowsNoPlate() {
        val activity = mailbox.open()

        // This bill gets no plate, so the container is empty while the mail text is still shown.
        assertEquals(0, activity.showMail("Water bill for May").childCount)
        assertEquals("Your water bill for May 2024 is ready. Pay it in one tap.", activity.findViewById<TextView>(R.id.mail_view_text).text)
    }

    @Test
    fun theExpandedPlateStaysExpandedOverARestart() {
        val activity = mailbox.open()
        // Expands the plate by clicking it, and the idle applies the change before recreation.
        activity.showMail("Electricity bill for June").getChildAt(0).performClick()
        shadowOf(activity.mainLooper).idle()

        val restarted = mailbox.controller.recreate().get()
        // Waits until the recreated view has put the plate back. The visible divider then shows
        // that the plate is still expanded.
        idleUntil { restarted.findViewById<ViewGroup>(R.id.plates_container)?.childCount == 1 }

        assertTrue(restarted.findViewById<View>(R.id.hidden_content_divider).isShown)
    }
}
