package ru.pelraro.analytics

import ru.pelraro.filemanager.Analytics

class FileManagerAnalyticsImpl(private val analytics: MailAnalytics) : Analytics {

    /**
     * All three values may be null and are passed through unchanged.
     */
    override fun logFilePathParsingError(path: String?, reason: String?, details: String?) {
        analytics.logFilePathParsingError(path, reason, details)
    }
}
