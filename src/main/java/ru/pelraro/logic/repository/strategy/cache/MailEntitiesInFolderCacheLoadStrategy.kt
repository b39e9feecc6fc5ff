/*
 * Loads a folder's mail list from the cache. It gathers plain message headers, thread
 * representations filtered by folder and account, and meta threads only when threading applies to
 * the folder. The three lists are copied into ArrayLists and handed, with the folder id and limit,
 * to UnionMailEntitiesInListCommand. That command runs on the RequestArbiter found through
 * Locator, and the result is an ObservableFuture of merged list items.
 */
package ru.pelraro.logic.repository.strategy.cache

import android.content.Context

import java.util.ArrayList

import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cache.CacheIndexField
import ru.pelraro.data.cache.IndexQuery
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.UnionMailEntitiesInListCommand
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity
import ru.pelraro.utils.Locator

internal class MailEntitiesInFolderCacheLoadStrategy(
    private val context: Context,
    private val dataManager: CommonDataManager,
    private val isThreadedByDefault: Boolean
) : CacheLoadStrategy<Long> {

    override fun getFolderMessagesCount(accessHolder: AccessCallBackHolder, folderId: Long): Int {
        val folder = dataManager.getFolder(accessHolder, folderId)
        // A folder the data manager cannot find gives -1, whereas a known folder gives its own
        // count, which may be 0.
        return folder?.messagesCount ?: -1
    }

    override fun loadMailEntities(accessHolder: AccessCallBackHolder, folderId: Long, limit: Int): ObservableFuture<List<MailListItem<*>>> {
        // The three lists are loaded one after another before the command is built, so the cache
        // reads are done on the calling thread.
        return UnionMailEntitiesInListCommand(UnionMailEntitiesInListCommand.Params(
                ArrayList(loadMessages(folderId, limit)),
                ArrayList(loadThreads(folderId, limit)),
                ArrayList(loadMetaThreads(folderId)),
                folderId,
                limit
        )).execute(Locator.locate(context, RequestArbiter::class.java))
    }

    private fun loadThreads(folderId: Long, limit: Int): List<MailThreadRepresentation> {
        val mailbox = dataManager.mailboxContext.profile
        // Threads are selected by both the folder id and the current profile's login, and are
        // capped at limit.
        return dataManager.cache.mailThreadsCache.select(IndexQuery.Builder()
                .where(CacheIndexField.FOLDER_ID, folderId).and(CacheIndexField.ACCOUNT, mailbox.login).limit(limit).build())
    }

    private fun loadMessages(folderId: Long, limit: Int): List<MailMessage> {
        return dataManager.cache.mailHeadersCache.getAll(folderId, limit)
    }

    private fun loadMetaThreads(folderId: Long): List<MetaThread> {
        val mailboxContext = dataManager.mailboxContext
        return if (shouldUseThreads(folderId, mailboxContext)) {
            val metaThreadsCache = dataManager.cache.metaThreadsCache
            // Meta threads are neither filtered by folder nor capped by limit; the whole cache
            // content is returned.
            metaThreadsCache.all
        } else {
            listOf()
        }
    }

    private fun shouldUseThreads(folderId: Long, mailboxContext: MailboxContext): Boolean {
        // All three must hold: the folder is incoming, threading is on by default, and this
        // profile's thread preference is enabled. If any is false, the meta-thread list is empty.
        return MailBoxFolder.isIncoming(folderId) && isThreadedByDefault &&
                ThreadPreferenceActivity.isThreadsEnabled(context, mailboxContext.profile)
    }
}
