/*
 * Reports a failed LRU cache entry removal by forwarding it to MailAnalytics without arguments.
 */
package ru.pelraro.analytics

import ru.pelraro.imageloader.Analytics

class ImageLoaderAnalytics(private val analytics: MailAnalytics) : Analytics {

    override fun logFailedRemoveEntryInLruCache() {
        analytics.logFailedRemoveEntryInLruCache()
    }
}
