package ru.pelraro.analytics

import ru.pelraro.serverapi.Analytics

/**
 * Maps the server API module's generic event names onto specific MailAnalytics events. details is
 * forwarded even when it is null.
 */
class ServerApiAnalyticsImpl(private val analytics: MailAnalytics) : Analytics {
    override fun logEvent(command: String) {
        analytics.logAuthorizedCommandError(command)
    }

    override fun logEventWithParams(type: String, details: String?, tokenType: String) {
        analytics.logNoAuthError(type, details, tokenType)
    }

    override fun logEventWithValue(api: String, result: String) {
        analytics.logRefreshTokenEvent(api, result)
    }
}
