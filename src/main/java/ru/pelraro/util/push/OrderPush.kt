package ru.pelraro.util.push

/**
 * An order-status push: the new status of the order in a thread of an account.
 */
data class OrderPush(val account: String, val threadId: String, val status: String)
