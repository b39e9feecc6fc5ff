/*
 * An ORMLite row for one order item: account, name, item URL and image URL, plus a
 * database-generated id and an optional foreign link to its MailThread. It also travels as a
 * Parcelable. writeToParcel writes the strings, the id, a flag and, when the flag is set, the
 * thread, and the Parcel constructor reads them back in that order. On the read side the item also
 * re-adds itself to the thread's item set. Equality and hashing use only the four strings, while
 * ordering uses the id.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.io.Serializable

import ru.pelraro.ui.fragments.adapter.order.OrderItem

/**
 * Every primary-constructor parameter has a default, so Kotlin also emits the no-argument
 * constructor that ORMLite needs to build rows.
 */
@DatabaseTable(tableName = TABLE_NAME)
data class OrderItemImpl(

        @DatabaseField(columnName = COL_NAME_ACCOUNT)
        val account: String = "",

        // name and itemUrl are stored under each other's column names
        @set: JvmName("setName")
        @get: JvmName("getName")
        @DatabaseField(columnName = COL_NAME_HREF)
        override var name: String = "",

        @set: JvmName("setItemUrl")
        @get: JvmName("getItemUrl")
        @DatabaseField(columnName = COL_NAME_ITEM_NAME)
        override var itemUrl: String = "",

        @set: JvmName("setImageUrl")
        @get: JvmName("getImageUrl")
        @DatabaseField(columnName = COL_NAME_IMG_URL)
        override var imageUrl: String = ""
) : Parcelable, Serializable, Comparable<OrderItemImpl>, RawId<Int>, OrderItem {


    /**
     * The id is declared in the body, so the data class copy, equals and hashCode ignore it; it
     * stays 0 until the database assigns one.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    @Suppress("unused")
    var id: Int = 0

    override fun setGeneratedId(generatedId: Int) {
        id = generatedId
    }

    override fun getGeneratedId(): Int = id

    /**
     * ORMLite refreshes the thread when an item is loaded, but only one level deep, so the
     * thread's own foreign fields are not followed further.
     */
    @DatabaseField(columnName = COL_NAME_MAIL_THREAD,
            foreign = true,
            foreignAutoRefresh = true,
            maxForeignAutoRefreshLevel = 1,
            indexName = MAIL_THREAD_INDEX)
    var mailThread: MailThread? = null

    /**
     * When false, writeToParcel leaves out the thread; the reader stores the written flag here, so
     * on the receiving side it is true only if a thread arrived.
     */
    var parcelParent = true


    /**
     * This copies only account, name, itemUrl and imageUrl, so the result has id 0, no mailThread
     * and parcelParent true.
     */
    fun createCopy(): OrderItemImpl = copy()

    /**
     * Sorting uses the id alone, whereas equals ignores the id.
     */
    override fun compareTo(other: OrderItemImpl): Int = this.id.compareTo(other.id)

    /**
     * The write order must match constructor(parcel) exactly: four strings, id, flag, then the
     * optional thread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(account)
        dest.writeString(name)
        dest.writeString(itemUrl)
        dest.writeString(imageUrl)
        dest.writeInt(id)
        // For example, parcelParent true with no thread writes flag 0 and nothing after it.
        val withThread = parcelParent && mailThread != null
        dest.writeInt(if (withThread) 1 else 0)
        if (withThread) {
            // This is called with this item before the thread writes itself.
            mailThread?.setSkipOrderItemIndexParcel(this)
            dest.writeParcelable(mailThread, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OrderItemImpl) return false

        // Two unsaved copies, or the same row loaded twice, compare equal here because the id and
        // thread are not checked.
        return (account == other.account && name == other.name && itemUrl == other.itemUrl && imageUrl == other.imageUrl)
    }

    override fun hashCode(): Int {
        var result = account.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + itemUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * A null string in the parcel throws a NullPointerException from !!.
     */
    constructor(parcel: Parcel) :
            this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!) {
        id = parcel.readInt()
        parcelParent = parcel.readInt() == 1

        if (parcelParent) {
            mailThread = parcel.readParcelable(MailThread::class.java.classLoader)
            // The thread's item set is replaced by a new HashSet that includes this item; an equal
            // item already present is not duplicated.
            mailThread?.let { it.setOrderItems(HashSet(it.orderItems + this)) }
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderItemImpl> {
        override fun createFromParcel(parcel: Parcel): OrderItemImpl {
            return OrderItemImpl(parcel)
        }

        override fun newArray(size: Int): Array<OrderItemImpl?> {
            return arrayOfNulls(size)
        }
    }
}

const val TABLE_NAME = "order_item"

/**
 * Under Android's content-type convention, the vnd.android.cursor.item prefix denotes a single
 * row.
 */
const val ORDER_ITEM_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.my.mailbox.content.order_item"

private const val COL_NAME_ITEM_NAME = "name"
private const val COL_NAME_HREF = "itemUrl"
private const val COL_NAME_IMG_URL = "img"

const val COL_NAME_MAIL_THREAD = "mail_thread"
const val COL_NAME_ACCOUNT = "account"

private const val MAIL_THREAD_INDEX =  "mail_thread_representation_thread_index"
