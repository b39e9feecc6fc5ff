/*
 * Forwards file path parsing failures to MailAnalytics, passing all three nullable paths
 * unchanged, nulls included.
 */
package ru.pelraro.analytics

import ru.pelraro.filemanager.Analytics

class FileManagerAnalyticsImpl(private val analytics: MailAnalytics) : Analytics {

    override fun logFilePathParsingError(rootDirectory: String?, fullPath: String?, problemPath: String?) {
        analytics.logFilePathParsingError(rootDirectory, fullPath, problemPath)
    }
}
