/*
 * Serializable order data; defaults give no URLs, zero delivery date and no items.
 */
package ru.pelraro.ui.fragments.adapter.order

import java.io.Serializable

data class OrderInfo(
    val detailsUrl: String? = null,
    val shopUrl: String? = null,
    val deliveryDate: Long = 0L,
    val items: List<OrderItem> = emptyList()
) : Serializable
