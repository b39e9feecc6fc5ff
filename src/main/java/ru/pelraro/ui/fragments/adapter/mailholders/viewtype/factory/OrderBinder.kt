/*
 * Shows an order's status on a mail row's text view, only while the feature flag passed in is on.
 * The text prefers the extended status string exactly as given. Otherwise the status code is
 * looked up in a table of string resources, and a code not in the table hides the view. shouldShow
 * gives the same answer as bind without a view: true exactly when bind would make the view
 * visible.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory

import android.content.Context
import android.view.View
import android.widget.TextView
import com.my.mail.R

internal class OrderBinder(
    private val context: Context,
    private val isOrderOnSnippetEnabled: Boolean,
) {

    fun bind(textView: TextView, orderStatus: OrderStatus) {
        // With the flag off, the view is hidden whatever the status holds.
        if (!isOrderOnSnippetEnabled) {
            textView.visibility = View.GONE
            return
        }

        val text = getStatusText(orderStatus)
        if (text != null) {
            textView.visibility = View.VISIBLE
            textView.text = text
        } else {
            textView.visibility = View.GONE
        }
    }

    fun shouldShow(orderStatus: OrderStatus): Boolean {
        return isOrderOnSnippetEnabled && hasKnownStatus(orderStatus)
    }

    /**
     * A non-empty extended status wins over the code. For example, extended text together with
     * code sent shows the extended text.
     */
    private fun getStatusText(status: OrderStatus): String? {
        val extendStatus = status.orderExtendStatus
        if (!extendStatus.isNullOrEmpty()) return extendStatus
        return getLocalizedStatus(status)
    }

    private fun getLocalizedStatus(status: OrderStatus): String? {
        val orderStatus = status.orderStatus
        // A null code, or one not in the table, gives null, which bind turns into a hidden view.
        val resId = if (orderStatus != null) orderStatusResources[orderStatus] else null
        return resId?.let { context.getString(it) }
    }

    /**
     * A status counts as known if a non-empty extended status is present or the status code has an
     * entry in the table.
     */
    private fun hasKnownStatus(orderStatus: OrderStatus): Boolean {
        return !orderStatus.orderExtendStatus.isNullOrEmpty() ||
                orderStatus.orderStatus?.let { orderStatusResources.containsKey(it) } == true
    }

    companion object {
        /**
         * Keys must match exactly, including case. Two naming schemes share the table, and some
         * codes give the same string, for example cancelled and OrderCancelled.
         */
        private val orderStatusResources: Map<String, Int> = mapOf(
            "awaiting_payment" to R.string.order_status_payment,
            "waiting_to_be_sent" to R.string.order_status_dispatch,
            "sent" to R.string.order_status_sent,
            "arrived_in_country" to R.string.order_status_arrived_country,
            "arrived_in_post" to R.string.order_status_arrived_post_office,
            "confirm_delivery" to R.string.order_status_сonfirmation,
            "on_dispute" to R.string.order_status_on_dispute,
            "closed" to R.string.order_status_closed,
            "cancelled" to R.string.order_status_cancelled,
            "frozen" to R.string.order_status_paused,
            "OrderCancelled" to R.string.order_status_cancelled,
            "OrderDelivered" to R.string.order_status_delivered,
            "OrderInTransit" to R.string.order_status_transit,
            "OrderPaymentDue" to R.string.order_status_payment,
            "OrderPickupAvailable" to R.string.order_status_pick_up,
            "OrderProblem" to R.string.order_status_problem,
            "OrderProcessing" to R.string.order_status_pending,
            "OrderReturned" to R.string.order_status_returned
        )
    }
}
