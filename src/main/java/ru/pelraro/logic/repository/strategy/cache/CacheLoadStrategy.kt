package ru.pelraro.logic.repository.strategy.cache

import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.mailbox.cmd.ObservableFuture

/**
 * Loads a container's mail list items from the in-memory cache.
 */
internal interface CacheLoadStrategy<T> {
    fun getFolderMessagesCount(accessHolder: AccessCallBackHolder, folderId: T): Int

    fun loadMailEntities(accessHolder: AccessCallBackHolder, folderId: T, limit: Int): ObservableFuture<List<MailListItem<*>>>
}
