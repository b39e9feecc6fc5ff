/*
 * Fills an order plate from a list of items, a delivery date and two optional URLs. bindPlate is
 * the entry point: when the config flag is off or the list is empty it hides the root view and
 * returns false. Otherwise it fills up to three item slots from an OrderHolder, sums up the rest
 * in a hint line, and sets the date line and one action button. Every click is passed to the
 * OnShowDetailsListener given at construction.
 */
package ru.pelraro.ui.fragments.adapter.order

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.my.mail.R
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@LogConfig(logTag = "OrderBinder")
internal class OrderBinder(
        private val configEnabled: Boolean,
        private val imageLoader: ImageLoader,
        private val deliveryDate: Long,
        private val shopUrl: String?,
        private val detailsUrl: String?,
        private val items: List<OrderItem>,
        private val onOrderShowListener: OnShowDetailsListener
) {
    /**
     * Day of month plus abbreviated month name in the default locale.
     */
    private val dateFormat = SimpleDateFormat("d MMM", Locale.getDefault())

    /**
     * Returns true exactly when the plate root is made visible.
     */
    fun bindPlate(orderHolder: OrderHolder) : Boolean {
        val result: Boolean

        if (configEnabled && items.isNotEmpty()) {
            log.i("Binding plate")
            result = true
            orderHolder.view.visibility = View.VISIBLE
            bindItems(orderHolder)
            bindDetails(orderHolder.deliveryDateView, orderHolder.openOrderButton)
        } else {
            log.i("Plate not shown: configEnabled = $configEnabled itemsCount = ${items.size}")
            result = false
            orderHolder.view.visibility = View.GONE
        }

        return result
    }

    private fun bindItems(holder: OrderHolder) {
        var count = items.size

        if (count > 0) {
            bindItem(items[0], holder.item1, holder.item1Image, holder.item1Name)
            --count
        }

        if (count > 0) {
            bindItem(items[1], holder.item2, holder.item2Image, holder.item2Name)
            --count
        }

        // With five items and this flag true, slots one to three are filled and the hint line
        // reports two more; with it false, the third slot is skipped and the hint reports three.
        val visibleThirdItem = holder.view.context.resources.getBoolean(R.bool.enabled_third_order_item)
        if (count > 0 && visibleThirdItem) {
            bindItem(items[2], holder.item3, holder.item3Image, holder.item3Name)
            --count
        }

        if (count > 0) {
            holder.extraItemsLine.visibility = View.VISIBLE
            holder.extraItemsLine.hint = holder.view.context.resources.getQuantityString(R.plurals.more_items_in_order, count, count)
        }
    }

    private fun bindDetails(view: TextView, button: Button) {
        // Only positive values are shown, read as epoch milliseconds.
        if (deliveryDate > 0L) {
            view.visibility = View.VISIBLE
            view.text = view.context.getString(
                    R.string.order_delivery_date,
                    dateFormat.format(Date(deliveryDate))
            )
        } else {
            view.visibility = View.GONE
        }

        // A details URL wins over a shop URL; null and empty strings both count as missing, and
        // with neither the button is hidden.
        if (detailsUrl?.isNotEmpty() == true) {
            log.i("Show details button")
            button.visibility = View.VISIBLE
            button.setOnClickListener { onOrderShowListener.onOpenOrderClick() }
            button.setText(R.string.open_order)
        } else if (shopUrl?.isNotEmpty() == true) {
            log.i("Show shop button")
            button.visibility = View.VISIBLE
            button.setOnClickListener { onOrderShowListener.onOpenShopClick() }
            button.setText(R.string.open_shop)
        } else {
            log.i("No details url")
            button.visibility = View.GONE
        }
    }

    private fun bindItem(item: OrderItem, group: ViewGroup, view: ImageView, nameView: EllipsizeTextView) {
        group.setOnClickListener { onOrderShowListener.onItemClick(item) }
        group.visibility = View.VISIBLE

        val imageUrl = item.imageUrl
        // The placeholder shows while the image loads at the square icon size in pixels.
        if (imageUrl?.isNotEmpty() == true) {
            val px = view.context.resources.getDimensionPixelSize(R.dimen.order_item_icon)
            val callback = BaseBitmapDownloadedCallback(view)
            callback.showPlaceholder(R.drawable.ic_order_item_placeholder)
            imageLoader.loadImage(imageUrl, callback, px, px, view.context)
        } else {
            view.setImageResource(R.drawable.ic_order_item_placeholder)
        }

        // The name view ellipsizes this text during its next layout pass, when its laid-out width
        // is nonzero.
        nameView.setFullText(item.name)
    }

    interface OnShowDetailsListener {
        fun onOpenOrderClick()
        fun onItemClick(item: OrderItem)
        fun onOpenShopClick()
    }
}

/**
 * Top-level logger visible across the module, used by OrderBinder's log calls.
 */
internal val log = Log.getLog(OrderBinder::class.java)
