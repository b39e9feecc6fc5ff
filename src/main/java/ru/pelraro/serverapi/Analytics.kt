package ru.pelraro.serverapi

/**
 * Module-level analytics sink. Only the type in logEventWithParams may be null.
 */
interface Analytics {
    fun logEvent(eventName: String)
    fun logEventWithValue(eventName: String, value: String)
    fun logEventWithParams(eventName: String, type: String?, data: String)
}
