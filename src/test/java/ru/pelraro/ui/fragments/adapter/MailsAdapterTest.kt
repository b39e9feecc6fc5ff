/*
 * Opens the mailbox through the Mailbox rule and inspects rows of the mails_list ListView, each
 * found by a text it contains, for thread, payment and meta-thread layouts. Some tests pass open a
 * block that edits a JSON object first, using keys such as order_status, mails_list_payment_plates
 * and leeloo_design, and then compare the resulting visibility, snippet line counts, typefaces and
 * drawables. Drawables are compared by the resource id recorded by Robolectric's shadow.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.my.mail.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelraro.ui.Mailbox
import ru.pelraro.ui.Mailbox.Companion.events
import ru.pelraro.ui.Mailbox.Companion.row
import ru.pelraro.ui.Mailbox.Companion.texts
import ru.pelraro.ui.SlideStackActivity

/**
 * The rows of the mailbox's list, as the app shows the inbox of the mail server's replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MailsAdapterTest {

    @get:Rule
    val mailbox = Mailbox()

    /**
     * Looks up, inside the mails list, the row view that contains the text.
     */
    private fun SlideStackActivity.row(text: String) = row(findViewById<ListView>(R.id.mails_list), text)

    private fun View.text(id: Int) = findViewById<TextView>(id)

    /**
     * Returns the resource id the ImageView's drawable was created from.
     */
    private fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun aThreadRowShowsItsSnippetOrderStatusAndOtherFolders() {
        val activity = mailbox.open()
        val order = activity.row("Your order 1042 has been sent (2)")
        val plain = activity.row("Saturday")

        assertEquals("In transit", order.text(R.id.order_status).text)
        // The snippet line count depends on what else the row shows: 2 lines beside an order
        // status, 3 with nothing extra, and 1 beside a payment plate.
        assertEquals(2, order.text(R.id.snippet).maxLines)
        // The other-folders line is shown only for a thread that is also in another folder.
        assertEquals("Also in: Sent", order.text(R.id.folder).text)
        assertTrue(order.text(R.id.folder).isShown)
        assertFalse(plain.text(R.id.order_status).isShown)
        assertEquals(3, plain.text(R.id.snippet).maxLines)
        assertFalse(plain.text(R.id.folder).isShown)
        assertEquals(Typeface.BOLD, order.text(R.id.subject).typeface.style)
        assertEquals(R.drawable.ic_quick_action_read, order.icon(R.id.quick_action_read))
        assertEquals(R.drawable.ic_quick_action_delete, order.icon(R.id.quick_action_delete))
    }

    @Test
    fun withTheOrderStatusOffTheSnippetTakesAllItsLines() {
        // Turning order_status off hides the status and gives the snippet back its full 3 lines.
        val activity = mailbox.open { put("order_status", JSONObject().put("enabled", false)) }
        val order = activity.row("Your order 1042 has been sent (2)")

        assertFalse(order.text(R.id.order_status).isShown)
        assertEquals(3, order.text(R.id.snippet).maxLines)
    }

    @Test
    fun aMailWithAPaymentMetaShowsThePlateWhoseButtonOpensThePaymentUrl() {
        val activity = mailbox.open()
        val bill = activity.row("Water bill for May")
        val digest = activity.row("Morning digest")

        assertTrue(bill.findViewById<View>(R.id.payments_plate).isShown)
        assertEquals("Payment for May 2024", bill.text(R.id.payments_plate_text).text)
        assertEquals(1, bill.text(R.id.snippet).maxLines)
        assertEquals(R.drawable.ic_category_finance, bill.icon(R.id.payments_plate_icon))
        assertFalse(digest.findViewById<View>(R.id.payments_plate).isShown)
        assertEquals(3, digest.text(R.id.snippet).maxLines)

        val button = bill.findViewById<Button>(R.id.payments_plate_button)
        assertEquals("Pay 12.50 EUR", button.text)
        // The plate's button starts an ACTION_VIEW intent for the payment URL, and its pay event
        // is the last one logged.
        button.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://pay.example/water?bill=1042&from=payment-list", opened.dataString)
        assertEquals("PaymentInListClickPay_Action {skin=receipt_view, merchant=water-supply, status=DEFAULT}", events().last())
    }

    @Test
    fun aPaymentFromASenderTheConfigurationDoesNotAllowHasNoPlate() {
        val activity = mailbox.open {
            // An empty allowed_senders array allows no sender, so the bill loses its plate and its
            // snippet returns to 3 lines.
            getJSONObject("mails_list_payment_plates").put("allowed_senders", JSONArray())
        }
        val bill = activity.row("Water bill for May")

        assertFalse(bill.findViewById<View>(R.id.payments_plate).isShown)
        assertEquals(3, bill.text(R.id.snippet).maxLines)
    }

    @Test
    fun aMetaThreadRowShowsItsDomainsWithTheUnreadOnesBold() {
        val domains = mailbox.open().row("friends.example, photos.example").text(R.id.domains).text as Spanned

        // single() fails unless exactly one StyleSpan is present, and that span must cover just
        // the unread domain.
        val bold = domains.getSpans(0, domains.length, StyleSpan::class.java).single()
        assertEquals("friends.example", domains.subSequence(domains.getSpanStart(bold), domains.getSpanEnd(bold)).toString())
    }

    @Test
    fun inTheNewDesignAMetaThreadRowShowsASubjectPerDomain() {
        // Turning on the new design gives each domain its own subject line and hides the combined
        // domains text. The row is then found by its first subject.
        val activity = mailbox.open { put("leeloo_design", JSONObject().put("enabled_by_default", true)) }
        val row = activity.row("friends.example: Anna tagged you in a photo")

        assertEquals(listOf("friends.example: Anna tagged you in a photo", "photos.example: Your album is ready"), texts(row))
        assertFalse(row.text(R.id.domains).isShown)
        assertEquals(Typeface.BOLD, row.text(R.id.first_metathread_subject).typeface.style)
    }
}
