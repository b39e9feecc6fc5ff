/*
 * Builds a ThreadModel from a MailThreadRepresentation's id, subject, folder and flag fields,
 * adding the account login and order data supplied by the caller.
 */
package ru.pelraro.data.entities

import kotlin.jvm.JvmStatic

object RepresentationToThreadModelMapper {

    /**
     * JvmStatic lets Java code call this as a static method; the orderItems list reference is
     * stored as given.
     */
    @JvmStatic
    fun mapToThreadModel(
            representation: MailThreadRepresentation,
            login: String,
            orderDeliveryDate: Long,
            orderUrl: String?,
            orderShopUrl: String?,
            orderItems: List<OrderItemImpl>
    ): ThreadModel {
        return ThreadModel(
                accountName = login,
                mailThreadId = representation.mailThreadId,
                subject = representation.subject,
                folderId = representation.folderId,
                isFlagged = representation.isFlagged,
                isUnread = representation.isUnread,
                orderDeliveryDate = orderDeliveryDate,
                orderUrl = orderUrl,
                orderShopUrl = orderShopUrl,
                orderItems = orderItems
        )
    }

}
