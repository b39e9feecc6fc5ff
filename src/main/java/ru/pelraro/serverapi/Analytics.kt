package ru.pelraro.serverapi

/**
 * Module-level analytics sink. Only the api in logNoAuthError may be null.
 */
interface Analytics {
    fun logAuthorizedCommandError(command: String)
    fun logRefreshTokenEvent(api: String, result: String)
    fun logNoAuthError(type: String, api: String?, tokenType: String)
}
