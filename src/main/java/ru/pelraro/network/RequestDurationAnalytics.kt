package ru.pelraro.network

/**
 * Receives how long each of the app's requests to its servers took, in milliseconds.
 */
interface RequestDurationAnalytics {
    fun logDuration(duration: Long, requestName: String)
}
