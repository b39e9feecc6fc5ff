package ru.pelraro.ui.fragments.adapter.order

/**
 * An item of an order, as the order rows show it.
 */
interface OrderItem {
    val name: String
    val itemUrl: String?
    val imageUrl: String?
}
