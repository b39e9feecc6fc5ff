package ru.pelraro.accessevent

/**
 * The life of a screen, as the work it starts sees it: once destroyed, results are dropped.
 */
interface Lifecycle {
    fun isDestroyed(): Boolean
}
