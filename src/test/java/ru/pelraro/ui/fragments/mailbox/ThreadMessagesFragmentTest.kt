/*
 * Opens the order thread from the mailbox list and checks the thread header, its order plate and
 * the messages below it. order edits the second thread in folder/0.json through mailbox.change.
 * Tests call it before opening to shape the plate, or after opening so that a folder reload shows
 * the change. Order events are filtered by prefix, and each plate click is followed by idle before
 * its started intent is read.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.my.mail.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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
import ru.pelraro.config.idleUntil
import ru.pelraro.ui.Mailbox
import ru.pelraro.ui.Mailbox.Companion.row
import ru.pelraro.ui.Mailbox.Companion.texts
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.uikit.view.CheckableImageView
import server.StubServer

/**
 * The thread view, opened from the mailbox's list: the thread's header (ThreadMessagesHeaderAdapter)
 * with its order plate, and its messages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ThreadMessagesFragmentTest {

    @get:Rule
    val mailbox = Mailbox()

    /**
     * Clicks the row containing the text at its real position, in the mails list or the folders
     * list alike.
     */
    private fun SlideStackActivity.click(list: ListView, text: String) = row(list, text).let { list.performItemClick(it, list.getPositionForView(it), 0) }

    /**
     * Opens the order thread; the view once its header and its messages are shown.
     */
    private fun SlideStackActivity.showThread(): View {
        // The header and the messages appear at different times, so the method waits first for the
        // header subject and then for a known message text.
        click(findViewById(R.id.mails_list), "Your order 1042 has been sent (2)")
        idleUntil { findViewById<View>(R.id.thread_header_subject)?.isShown == true }
        val view = findViewById<View>(R.id.thread_messages)
        idleUntil { "Could you deliver it to my office instead?" in texts(view) }
        return view
    }

    private fun View.checkable(id: Int) = findViewById<CheckableImageView>(id)

    /**
     * Index 1 selects the second thread, which is the order thread these tests open.
     */
    private fun order(change: JSONObject.() -> Unit) = mailbox.change("folder/0.json") { getJSONArray("threads").getJSONObject(1).change() }

    private fun events() = Mailbox.events().filter { it.startsWith("Order") }

    @Test
    fun aThreadShowsItsHeaderWithTheOrderPlateAndItsMessages() {
        // StubServer serves files from stubs/data, so the first item's image loads over HTTP. It
        // is stopped once the bitmap has arrived.
        val images = StubServer.start(File("stubs/data"))
        val longName = "Set of six porcelain tea cups with saucers, a matching teapot, a milk jug and a sugar bowl, all in the " +
            "classic blue onion pattern, hand painted and fired twice, in a gift box with a ribbon and a card for your own words"
        order {
            getJSONArray("order_items").getJSONObject(0).put("img", "${images.address}/avatar")
            // Three items are added after the single item in the data, each with an empty href.
            // The plate shows the first three and counts the fourth as "+1 more item".
            listOf("Tea towel", longName, "Honey").forEach { getJSONArray("order_items").put(JSONObject().put("name", it).put("href", "")) }
        }
        val activity = mailbox.open()
        val view = activity.showThread()
        val plate = view.findViewById<View>(R.id.order_container)
        val image = plate.findViewById<View>(R.id.item_1).findViewById<ImageView>(R.id.item_image)
        // Waits until the loaded bitmap has been sized to the order_item_icon dimension.
        idleUntil { (image.drawable as BitmapDrawable).bitmap.width == activity.resources.getDimensionPixelSize(R.dimen.order_item_icon) }
        images.stop()

        assertEquals(listOf("3 messages", "Your order 1042 has been sent"), texts(activity.findViewById(R.id.mail_content_container)).take(2))
        assertTrue(view.checkable(R.id.thread_header_unread).isChecked)
        assertFalse(view.checkable(R.id.thread_header_flag).isChecked)
        assertTrue(view.checkable(R.id.thread_header_overflow).isShown)
        assertTrue(plate.isShown)
        assertEquals("Electric kettle", plate.findViewById<View>(R.id.item_1).findViewById<TextView>(R.id.item_name).text)
        val third = plate.findViewById<View>(R.id.item_3).findViewById<TextView>(R.id.item_name).text.toString()
        // The long name must be cut with an ellipsis and end up shorter than the original. The
        // name itself is passed as the failure message.
        assertTrue(third, third.startsWith("Set of") && "\u2026" in third && third.length < longName.length)
        assertEquals("+1 more item", plate.findViewById<TextView>(R.id.extra_items_line).hint)
        // Formats the expected date with the same pattern and default locale, so the check does
        // not depend on the machine's locale.
        val date = SimpleDateFormat("d MMM", Locale.getDefault()).format(Date(1717900000000))
        assertEquals("Delivery by $date", plate.findViewById<TextView>(R.id.delivery_date).text)
        // distinct() allows the shown event to be logged more than once.
        assertEquals(listOf("OrderShowPlate_View {}"), events().distinct())

        // Tea towel, in item_2, has an empty href, so clicking it starts nothing and yields null.
        val opened = listOf(R.id.item_1, R.id.open_order, R.id.item_2).map {
            plate.findViewById<View>(it).performClick()
            shadowOf(activity.mainLooper).idle()
            shadowOf(activity).nextStartedActivity?.dataString
        }

        assertEquals(listOf("https://shop.example/items/7", "https://shop.example/orders/1042", null), opened)
        assertEquals(listOf("OrderShowItemDetails_Action {hasDetails=true}", "OrderShowDetails_Action {onlyShopInfo=false}",
            "OrderShowItemDetails_Action {hasDetails=false}"), events().filter { "_Action" in it })
    }

    @Test
    fun theHeaderFollowsTheThreadsChanges() {
        val activity = mailbox.open()
        val view = activity.showThread()
        // The flag, unread state and first item name are changed after the thread is already
        // shown.
        order {
            getJSONArray("representations").getJSONObject(0).put("flagged", 1).put("unread", false)
            getJSONArray("order_items").getJSONObject(0).put("name", "Toaster")
        }

        // Reselecting Inbox from the sidebar reloads the folder, and the open header updates once
        // the flag becomes checked.
        activity.findViewById<View>(R.id.sidebar_button).performClick()
        shadowOf(activity.mainLooper).idle()
        activity.click(activity.findViewById(R.id.folders_list), "Inbox")
        idleUntil { view.checkable(R.id.thread_header_flag).isChecked }

        assertFalse(view.checkable(R.id.thread_header_unread).isChecked)
        // A further idle lets the plate rebind with the renamed item.
        shadowOf(activity.mainLooper).idle()
        assertEquals("Toaster", view.findViewById<View>(R.id.item_1).findViewById<TextView>(R.id.item_name).text)
    }

    @Test
    fun aThreadWithoutOrderItemsHasNoPlateAndTheToolbarModeHidesTheFlagAndMore() {
        order { remove("order_items") }
        // Without order_items there is no plate and no Order event. The flag_and_function mode
        // hides the header's flag and overflow but keeps unread.
        val activity = mailbox.open { put("thread_view_actions_mode", "flag_and_function") }
        val view = activity.showThread()

        assertFalse(view.findViewById<View>(R.id.order_container).isShown)
        assertFalse(view.checkable(R.id.thread_header_flag).isShown)
        assertFalse(view.checkable(R.id.thread_header_overflow).isShown)
        assertTrue(view.checkable(R.id.thread_header_unread).isShown)
        assertEquals(emptyList<String>(), events())
    }

    @Test
    fun withoutADetailsUrlThePlateOpensTheShop() {
        // Without order_url the button reads "Open shop" and opens the shop's address, and the
        // logged event carries onlyShopInfo=true.
        order { remove("order_url") }
        val activity = mailbox.open()
        val button = activity.showThread().findViewById<TextView>(R.id.open_order)

        assertEquals("Open shop", button.text)
        button.performClick()
        shadowOf(activity.mainLooper).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://shop.example", opened.dataString)
        assertEquals("OrderShowDetails_Action {onlyShopInfo=true}", events().last())
    }
}
