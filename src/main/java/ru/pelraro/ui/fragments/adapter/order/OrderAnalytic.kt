/*
 * Callbacks reporting when the order plate, item details or order details get shown.
 */
package ru.pelraro.ui.fragments.adapter.order

import android.content.Context

interface OrderAnalytic {
    fun showOrderPlate(context: Context)
    fun showItemDetails(context: Context, hasDetails: Boolean)
    fun showOrderDetails(context: Context, onlyShopInfo: Boolean)
}
