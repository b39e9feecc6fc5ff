/*
 * An immutable, Parcelable snapshot of one mail thread for an account, with its order delivery
 * date, URLs and items. The parcel form writes the fields in declaration order, booleans as bytes
 * and items as a typed list of OrderItemImpl. The Parcel constructor reads them back in the same
 * order. Equality compares every field, including the items list.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ThreadModel(
        val accountName : String,
        val mailThreadId: String,
        val subject: String,
        val folderId: Long,
        val isFlagged: Boolean,
        val isUnread: Boolean,
        val orderDeliveryDate: Long,
        val orderUrl: String?,
        val orderShopUrl: String?,
        val orderItems: List<OrderItemImpl>) : Parcelable {

    /**
     * This is a shallow copy: the new model shares the same orderItems list object.
     */
    constructor(item: ThreadModel): this(item.accountName, item.mailThreadId, item.subject, item.folderId,
            item.isFlagged, item.isUnread, item.orderDeliveryDate, item.orderUrl, item.orderShopUrl, item.orderItems)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ThreadModel

        if (accountName != other.accountName) return false
        if (mailThreadId != other.mailThreadId) return false
        if (subject != other.subject) return false
        if (folderId != other.folderId) return false
        if (isFlagged != other.isFlagged) return false
        if (isUnread != other.isUnread) return false
        if (orderDeliveryDate != other.orderDeliveryDate) return false
        if (orderUrl != other.orderUrl) return false
        if (orderShopUrl != other.orderShopUrl) return false
        if (orderItems != other.orderItems) return false

        return true
    }

    /**
     * The hash starts from mailThreadId rather than accountName but covers the same fields as
     * equals, so equal models hash equally.
     */
    override fun hashCode(): Int {
        var result = mailThreadId.hashCode()
        result = 31 * result + accountName.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + folderId.hashCode()
        result = 31 * result + isFlagged.hashCode()
        result = 31 * result + isUnread.hashCode()
        result = 31 * result + orderDeliveryDate.hashCode()
        result = 31 * result + (orderUrl?.hashCode() ?: 0)
        result = 31 * result + (orderShopUrl?.hashCode() ?: 0)
        result = 31 * result + orderItems.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(accountName)
        writeString(mailThreadId)
        writeString(subject)
        writeLong(folderId)
        // Each flag is one byte, 1 or 0, and the reader treats any nonzero byte as true.
        writeByte(if (isFlagged) 1 else 0)
        writeByte(if (isUnread) 1 else 0)
        writeLong(orderDeliveryDate)
        writeString(orderUrl)
        writeString(orderShopUrl)
        // Each item is written through its own writeToParcel, so whether its MailThread is nested
        // depends on that item's parcelParent.
        writeTypedList(orderItems)
    }

    /**
     * accountName, mailThreadId, subject and the item list must be present or !! throws; orderUrl
     * and orderShopUrl may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(OrderItemImpl)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThreadModel> {
        override fun createFromParcel(parcel: Parcel): ThreadModel {
            return ThreadModel(parcel)
        }

        override fun newArray(size: Int): Array<ThreadModel?> {
            return arrayOfNulls(size)
        }
    }


}
