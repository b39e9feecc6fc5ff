package ru.pelraro.logic.repository.strategy.cache

import ru.pelraro.data.cache.CacheIndexField
import ru.pelraro.data.cache.IndexQuery
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.impl.CommonDataManager

/**
 * The number of messages of a thread of the current account, as its cached representations give
 * it; 0 when the cache holds none.
 */
internal class MessagesInThreadCacheLoadStrategy(private val dataManager: CommonDataManager) {

    fun getMessagesCount(accessHolder: AccessCallBackHolder, threadId: String): Int {
        val query = IndexQuery.Builder().where(CacheIndexField.ACCOUNT, dataManager.mailboxContext.profile.login).build()
        return dataManager.cache.mailThreadsCache.select(query).firstOrNull { it.mailThreadId == threadId }?.mailThread?.messagesCount ?: 0
    }
}
