/*
 * Exercises the thread merge command against the database. The tests cover inserting a new thread
 * with its inbox representation and order items, updating a changed thread in its row, a flag that
 * leaves stored order data alone, and removal within a bounded chunk. Each merge goes through the
 * request arbiter and waits for its result.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.OrderItemImpl
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.utils.Locator

@RunWith(RobolectricTestRunner::class)
class MergeThreadsTest {
    private val app = RuntimeEnvironment.getApplication()

    private inline fun <reified T> dao(): Dao<T, Int> = Locator.locate(app, SqliteHelper::class.java).getDao(T::class.java)

    /**
     * Builds a thread for ACCOUNT with one inbox representation, whose subject and last-message id
     * are derived from the id. It also gets one order item per name, with shop and image URLs
     * built from that name.
     */
    private fun thread(id: String, count: Int, orderUrl: String, vararg items: String) = MailThread().apply {
        setId(id)
        accountName = ACCOUNT
        messagesCount = count
        mailThreadRepresentations = mutableListOf(
                MailThreadRepresentation(id, ACCOUNT, MailBoxFolder.ID_INBOX, "Subject $id", count, 0, true, "last$id"))
        setOrderItems(items.map { OrderItemImpl(ACCOUNT, it, "https://shop/$it", "https://img/$it") })
        setOrderUrl(orderUrl)
    }

    /**
     * first and second are passed as the ids bounding the chunk, as the chunk test does with t3
     * and t1. Both default to null.
     */
    private fun merge(threads: List<MailThread>, withOrders: Boolean, first: String? = null, second: String? = null): MergeResult<*> {
        val params = MergeThreads.Params(threads, MailBoxFolder.ID_INBOX, ACCOUNT, true, true, first, second, withOrders)
        val response = MergeThreads(app, params).execute(Locator.locate(app, RequestArbiter::class.java)).get()
        return response.value as MergeResult<*>
    }

    @Test
    fun newThreadIsInsertedWithItsRepresentationAndOrderItems() {
        val thread = thread("t1", 2, "https://shop/order", "Book", "Pen")

        assertTrue(merge(listOf(thread), withOrders = true).isSuccessful)

        assertEquals(listOf(thread), dao<MailThread>().queryForAll())
        assertEquals(2, dao<OrderItemImpl>().countOf())
    }

    @Test
    fun changedThreadIsUpdatedInItsRowAndItsOrderItemsReplaced() {
        merge(listOf(thread("t1", 2, "https://shop/order", "Book")), withOrders = true)
        // The generated row id is kept to show that the update reuses the same row.
        val rowId = dao<MailThread>().queryForAll().single().generatedId
        val changed = thread("t1", 3, "https://shop/order2", "Lamp")

        assertTrue(merge(listOf(changed), withOrders = true).isSuccessful)

        val stored = dao<MailThread>().queryForAll().single()
        assertEquals(rowId, stored.generatedId)
        assertEquals(changed, stored)
        // Still one representation: merging the same thread again must not add another.
        assertEquals(1, dao<MailThreadRepresentation>().countOf())
        // The old item Book has been replaced by Lamp, not joined by it.
        assertEquals(listOf("Lamp"), dao<OrderItemImpl>().queryForAll().map { it.name })
    }

    @Test
    fun withoutTheOrderMergerTheStoredOrderDataStays() {
        merge(listOf(thread("t1", 2, "https://shop/order", "Book")), withOrders = true)

        // With withOrders false, the message count changes to 3 while the order URL and items keep
        // their first values.
        merge(listOf(thread("t1", 3, "https://shop/order2", "Lamp")), withOrders = false)

        val stored = dao<MailThread>().queryForAll().single()
        assertEquals(3, stored.messagesCount)
        assertEquals("https://shop/order", stored.orderUrl)
        assertEquals(listOf("Book"), stored.orderItems.map { it.name })
    }

    @Test
    fun threadMissingFromTheBoundedChunkLeavesTheFolderWithItsMessages() {
        // Stores t3, t2 and t1, then a message of t2 in the inbox.
        merge(listOf(thread("t3", 1, ""), thread("t2", 1, ""), thread("t1", 1, "")), withOrders = false)
        dao<MailMessage>().create(MailMessage(ACCOUNT, MailBoxFolder.ID_INBOX, "t2"))

        // The chunk from t3 to t1 lacks t2, so t2's representation is removed and its inbox
        // message goes with it.
        merge(listOf(thread("t3", 1, ""), thread("t1", 1, "")), withOrders = false, first = "t3", second = "t1")

        assertEquals(listOf("t3", "t1"), dao<MailThreadRepresentation>().queryForAll().map { it.mailThreadId }.sortedDescending())
        assertEquals(0, dao<MailMessage>().countOf())
    }

    private companion object {
        const val ACCOUNT = "user@example.com"
    }
}
