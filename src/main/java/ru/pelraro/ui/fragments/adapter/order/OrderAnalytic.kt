package ru.pelraro.ui.fragments.adapter.order

import android.content.Context

/**
 * Analytics hooks for the order plate, its items and its details.
 */
interface OrderAnalytic {
    fun trackPlate(context: Context)
    fun trackItems(context: Context, onlyVisible: Boolean)
    fun trackDetails(context: Context, onlyVisible: Boolean)
}
