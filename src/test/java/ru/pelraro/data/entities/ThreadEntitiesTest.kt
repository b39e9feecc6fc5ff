/*
 * Checks the thread entities. A thread with order items survives a parcel, and order items find
 * their thread again after one. A copy of a thread hashes like the thread, and a representation
 * maps to the matching ThreadModel.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThreadEntitiesTest {

    private val representation = MailThreadRepresentation("t1", "user@example.com", MailBoxFolder.ID_INBOX, "Your order", 2, 1, true, "m2")

    private fun thread() = MailThread().apply {
        setId("t1")
        accountName = "user@example.com"
        messagesCount = 2
        mailThreadRepresentations = hashSetOf(representation)
        setOrderItems(hashSetOf(OrderItemImpl("user@example.com", "Book", "https://shop/book", "https://img/book"),
                OrderItemImpl("user@example.com", "Pen", "https://shop/pen", "https://img/pen")))
        setOrderUrl("https://shop/order")
    }

    /**
     * Writes the value, rewinds to position 0 so the creator reads from the start, reads it back,
     * then recycles the parcel.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun threadWithOrderItemsSurvivesAParcel() {
        val thread = thread()

        val copy = roundTrip(thread, MailThread.CREATOR)

        assertEquals(thread, copy)
        // After reading, each order item points back at the rebuilt thread object itself.
        assertSame(copy, copy.orderItems.first().mailThread)
    }

    @Test
    fun parcelledOrderItemRejoinsItsThread() {
        val thread = thread()
        // Sets each item's back-reference first, so the parcelled item carries its thread.
        thread.orderItems.forEach { it.mailThread = thread }

        val item = roundTrip(thread.orderItems.first(), OrderItemImpl.CREATOR)

        assertEquals(thread, item.mailThread)
        // The thread rebuilt from the item survives another round trip unchanged.
        assertEquals(thread, roundTrip(item.mailThread!!, MailThread.CREATOR))
    }

    @Test
    fun copyOfAThreadHashesLikeIt() {
        val thread = thread()

        assertEquals(thread.hashCode(), MailThread(thread).hashCode())
    }

    @Test
    fun representationMakesTheThreadModel() {
        val items = thread().orderItems

        // The timestamp 77 and the order URL are given alongside; the subject, folder and thread
        // id come from the representation.
        val model = RepresentationToThreadModelMapper.mapToThreadModel(representation, "user@example.com", 77L, "https://shop/order", null, items)

        assertEquals(ThreadModel("user@example.com", "t1", "Your order", MailBoxFolder.ID_INBOX, true, true, 77L, "https://shop/order", null, items), model)
        // ThreadModel is compared by value, and the account name takes part in that comparison.
        assertNotEquals(model, model.copy(accountName = "other@example.com"))
    }
}
