package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory

/**
 * The order status of a mail list item: the server's status code and, when it has one, its own
 * status text.
 */
interface OrderStatus {
    val orderExtendStatus: String?
    val orderStatus: String?
}
