package ru.pelraro.logic.repository.strategy.cache

import ru.pelraro.data.cache.CacheIndexField
import ru.pelraro.data.cache.IndexQuery
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.ObservableFuture

/**
 * The thread representations of a folder of the current account that the cache holds, at most
 * limit of them (0: all).
 */
internal class ThreadsInFolderCacheLoadStrategy(private val dataManager: CommonDataManager) {

    fun load(accessHolder: AccessCallBackHolder, folderId: Long, limit: Int): ObservableFuture<List<MailThreadRepresentation>> {
        val query = IndexQuery.Builder().where(CacheIndexField.FOLDER_ID, folderId)
            .and(CacheIndexField.ACCOUNT, dataManager.mailboxContext.profile.login).limit(limit).build()
        return ObservableFuture { dataManager.cache.mailThreadsCache.select(query) }.apply { run() }
    }
}
