package ru.pelraro.ui.fragments.adapter.order

import ru.pelraro.util.log.Log

/**
 * Package-level logger used by OrderBinder.
 */
internal val log = Log.getLog(OrderBinder::class.java)
