/*
 * Reports order-related user actions and views as named analytics events, each with its flags
 * turned into string values in a map. All three public methods route through logOrderEvent, which
 * drops the event when the given context is a DummyContext.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import ru.pelraro.analytics.Analytics
import ru.pelraro.analytics.AnalyticsLogger
import ru.pelraro.analytics.DummyContext
import ru.pelraro.ui.fragments.adapter.order.OrderAnalytic

class OrderAnalyticImpl : OrderAnalytic {
    @Analytics
    override fun showOrderDetails(context: Context, @Analytics.Param onlyShopInfo: Boolean) {
        val map = mutableMapOf<String, String>()
        map.put("onlyShopInfo", onlyShopInfo.toString())
        logOrderEvent(context, "OrderShowDetails_Action", map)
    }

    @Analytics
    override fun showItemDetails(context: Context, @Analytics.Param hasDetails: Boolean) {
        val map = mutableMapOf<String, String>()
        map.put("hasDetails", hasDetails.toString())
        logOrderEvent(context, "OrderShowItemDetails_Action", map)
    }

    @Analytics
    override fun showOrderPlate(context: Context) {
        val map = mutableMapOf<String, String>()
        // The plate view event carries no parameters, so an empty map is sent.
        logOrderEvent(context, "OrderShowPlate_View", map)
    }

    private fun logOrderEvent(context: Context, event: String, map: MutableMap<String, String>) {
        if (context !is DummyContext) {
            AnalyticsLogger.getLogger(context).logEvent(event, map)
        }
    }
}
