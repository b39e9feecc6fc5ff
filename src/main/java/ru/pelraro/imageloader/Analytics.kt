package ru.pelraro.imageloader

/**
 * Analytics sink of the image loader module.
 */
interface Analytics {
    fun logFailedRemoveEntryInLruCache()
}
