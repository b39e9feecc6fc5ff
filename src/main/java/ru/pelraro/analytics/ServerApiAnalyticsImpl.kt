package ru.pelraro.analytics

import ru.pelraro.serverapi.Analytics

/**
 * Forwards the server API module's events to MailAnalytics. api is forwarded even when it is null.
 */
class ServerApiAnalyticsImpl(private val analytics: MailAnalytics) : Analytics {
    override fun logAuthorizedCommandError(command: String) {
        analytics.logAuthorizedCommandError(command)
    }

    override fun logNoAuthError(type: String, api: String?, tokenType: String) {
        analytics.logNoAuthError(type, api, tokenType)
    }

    override fun logRefreshTokenEvent(api: String, result: String) {
        analytics.logRefreshTokenEvent(api, result)
    }
}
