/*
 * End-to-end tests of the mail list in SlideStackActivity against the stub server's copy of
 * stubs/data/mail. Helpers read the adapter items' ids, the texts of visible rows, the MessageList
 * analytics events and every MailMessage row in the database. Tests change server files through
 * mailbox.change, either before opening or between syncs. They click rows and folders and wait
 * with idleUntil for events, syncs and list states. The inbox list mixes the meta thread "social",
 * threads t1 and t2 and mails outside threads; m6 reaches the database only once its thread is
 * opened.
 */
package ru.pelraro.ui

import android.widget.ListView
import android.widget.TextView
import com.my.mail.R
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
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.ui.Mailbox.Companion.events as analyticsEvents
import ru.pelraro.ui.Mailbox.Companion.row
import ru.pelraro.ui.Mailbox.Companion.texts
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.strategy.cache.MailEntitiesInFolderCacheLoadStrategy
import ru.pelraro.ui.Mailbox.Companion.LOGIN
import ru.pelraro.utils.Locator

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SlideStackActivityTest {

    @get:Rule
    val mailbox = Mailbox()

    private fun SlideStackActivity.list() = findViewById<ListView>(R.id.mails_list)

    private fun SlideStackActivity.status() = findViewById<TextView>(R.id.mails_list_status)

    private fun SlideStackActivity.shows() = texts(list())

    /**
     * Reads every adapter item, including rows off screen, unlike shows, which sees only visible
     * child views.
     */
    private fun SlideStackActivity.items() = (0 until list().adapter.count).map { list().adapter.getItem(it) as MailListItem<*> }

    /**
     * Clicks through performItemClick with the row's view and its position, as a tap on the list
     * would.
     */
    private fun click(list: ListView, text: String) = row(list, text).let { list.performItemClick(it, list.getPositionForView(it), 0) }

    private fun events() = analyticsEvents().filter { it.startsWith("MessageList_Event") }

    /**
     * Every stored mail, whatever its folder.
     */
    private fun messages() = Locator.locate(mailbox.app, SqliteHelper::class.java).getDao(MailMessage::class.java).queryForAll()

    @Test
    fun theMailboxOpensOnTheInboxSyncedWithTheMailServer() {
        val activity = mailbox.open()

        // The stored mails are m1 to m7 without m6, which arrives only when its thread is opened.
        assertEquals(listOf("social", "m4", "t1", "t2", "m5", "m7"), activity.items().map { it.id })
        // A thread's row shows its subject with its count in brackets.
        assertTrue(activity.shows().containsAll(listOf("Your order 1042 has been sent (2)", "Water bill for May")))
        assertEquals(listOf("m1", "m2", "m3", "m4", "m5", "m7"), messages().map { it.id }.sorted())
        // Only the initial sync's update request is logged.
        assertEquals(listOf("MessageList_Event {Event=ServerRequest_Update}"), events())
        assertEquals("Inbox", activity.findViewById<TextView>(R.id.folder_title).text)
    }

    @Test
    fun theCacheHoldsTheLastLoadAndTheMetaThreadsOnlyForTheInbox() {
        mailbox.open()
        val dataManager = CommonDataManager.from(mailbox.app)
        val cache = MailEntitiesInFolderCacheLoadStrategy(mailbox.app, dataManager, true)
        val holder = object : AccessCallBackHolder {}
        // One sent mail is put straight into the header cache, so the Sent folder can be read from
        // the cache without a sync.
        dataManager.cache.mailHeadersCache.put(MailBoxFolder.ID_SENT, listOf(MailMessage(LOGIN, MailBoxFolder.ID_SENT, null)))

        // The inbox comes from the cache with the meta thread and threads; Sent holds only the
        // plain mail put above.
        assertEquals(listOf("social", "m4", "t1", "t2", "m5", "m7"), cache.loadMailEntities(holder, MailBoxFolder.ID_INBOX, 20).get().map { it.id })
        assertEquals(listOf(MailMessage::class.java), cache.loadMailEntities(holder, MailBoxFolder.ID_SENT, 20).get().map { it.javaClass })
        assertEquals(6, cache.getFolderMessagesCount(holder, MailBoxFolder.ID_INBOX))
        // The count is 6 for the inbox and -1 for folder 42, which nothing loaded.
        assertEquals(-1, cache.getFolderMessagesCount(holder, 42))
    }

    @Test
    fun withThreadsOffTheInboxListsEachMail() {
        // With threads off, each mail is its own row.
        val activity = mailbox.open(threads = false)

        assertTrue(activity.shows().containsAll(listOf("Your order 1042", "Your order 1042 has been sent", "Saturday",
            "Water bill for May", "Morning digest")))
        // The meta thread's row text is not shown.
        assertFalse("friends.example, photos.example" in activity.shows())
    }

    @Test
    fun aFolderWithMoreMailsThanAPageOffersTheNextPage() {
        // The server claims 30 messages in the inbox, more than one page, so the list offers
        // load_more.
        mailbox.change("folder/0.json") { getJSONArray("folders").getJSONObject(0).put("messages_count", 30) }
        val activity = mailbox.open()
        val loadMore = activity.findViewById<TextView>(R.id.load_more)
        assertTrue(loadMore.isShown)

        loadMore.performClick()
        // The second event is the GetMore request, and load_more then disappears.
        idleUntil { events().size == 2 }
        idleUntil { !loadMore.isShown }

        assertEquals("MessageList_Event {Event=ServerRequest_GetMore}", events()[1])
    }

    @Test
    fun aSyncDropsTheThreadAndTheMailThatTheServerNoLongerHolds() {
        val activity = mailbox.open()
        // Kept to check after the sync that m4's row keeps its generated id.
        val kept = messages().first { it.id == "m4" }
        mailbox.change("folder/0.json") {
            getJSONArray("threads").remove(0) // t2, with its mail m3
            // Index 3 is removed before index 1 so that index 1 still points at m5; the other way
            // round, removing index 1 would shift the mail at index 3 down.
            getJSONArray("messages").remove(3)
            getJSONArray("messages").remove(1) // m5
        }
        activity.findViewById<TextView>(R.id.sidebar_button).performClick()
        shadowOf(activity.mainLooper).idle()

        // Choosing Inbox again starts a second sync, which picks up the changed server file.
        click(activity.findViewById(R.id.folders_list), "Inbox")
        idleUntil { events().size == 2 }
        idleUntil { activity.items().map { it.id } == listOf("social", "m4", "t1", "m7") }

        // m3 goes with thread t2 and m5 goes as a lone mail; the rest stay.
        assertEquals(listOf("m1", "m2", "m4", "m7"), messages().map { it.id }.sorted())
        assertEquals(kept.generatedId, messages().first { it.id == "m4" }.generatedId)
        // Only t1 is left among the inbox's thread representations.
        assertEquals(listOf("t1"), Locator.locate(mailbox.app, SqliteHelper::class.java)
            .getDao(MailThreadRepresentation::class.java).queryForEq(MailThreadRepresentation.COL_NAME_FOLDER_ID, 0L).map { it.mailThreadId })
    }

    @Test
    fun reopenedWithoutTheServerTheMailboxShowsWhatTheDatabaseHolds() {
        // The first open syncs and fills the database, and finish ends that activity.
        mailbox.open().finish()

        // With reachable false the server is stopped before the open, and open does not wait for a
        // sync.
        val activity = mailbox.open(reachable = false)
        idleUntil { activity.status().text == "No connection to the mail server" }
        // Rows then come from the database only.
        idleUntil { activity.list().childCount > 0 }

        assertTrue("Water bill for May" in activity.shows())
    }

    @Test
    fun anEmptyFolderSaysSoOnceSynced() {
        val activity = mailbox.open()
        activity.findViewById<TextView>(R.id.sidebar_button).performClick()
        shadowOf(activity.mainLooper).idle()
        val folders = activity.findViewById<ListView>(R.id.folders_list)

        // Trash holds nothing on the server, so once it is synced the list shows no rows and the
        // status text says so.
        click(folders, "Trash")
        idleUntil { mailbox.synced(MailBoxFolder.ID_TRASH) }
        idleUntil { activity.status().text == "No mails in this folder" }

        assertEquals(0, activity.list().childCount)
        assertEquals("Trash", activity.findViewById<TextView>(R.id.folder_title).text)
        // Choosing a folder hides the folder list.
        assertFalse(activity.findViewById<ListView>(R.id.folders_list).isShown)
    }

    @Test
    fun openingAThreadSyncsItsMails() {
        val activity = mailbox.open()
        val list = activity.list()

        // Clicking the thread row syncs its mails, and m6 then appears in the database.
        click(list, "Your order 1042 has been sent (2)")
        idleUntil { events().size == 2 }
        idleUntil { messages().any { it.id == "m6" } }

        // The thread's sync is logged as an update request.
        assertEquals("MessageList_Event {Event=ServerRequest_Update}", events()[1])
    }
}
