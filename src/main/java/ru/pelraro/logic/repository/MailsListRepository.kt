package ru.pelraro.logic.repository

import android.content.Context
import com.my.mail.R
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.dao.ContentObserver
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.strategy.cache.MailEntitiesInFolderCacheLoadStrategy
import ru.pelraro.logic.repository.strategy.database.MailEntitiesInFolderDatabaseLoadStrategy
import ru.pelraro.logic.repository.strategy.network.MailEntitiesInFolderNetworkLoadStrategy
import ru.pelraro.logic.repository.strategy.network.MessagesInFolderNetworkLoadStrategy
import ru.pelraro.logic.repository.strategy.network.MessagesInThreadNetworkLoadStrategy
import ru.pelraro.logic.repository.strategy.network.NetworkLoadStrategy
import ru.pelraro.logic.repository.strategy.network.ThreadsInFolderNetworkLoadStrategy
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity
import ru.pelraro.util.log.Log
import ru.pelraro.utils.Locator

/**
 * The mail list of a folder, through the load strategies: opening the folder shows what the cache
 * holds, then what the database holds, and syncs its first page with the mail server; loadMore
 * asks for one page more. Each change of the list's content types reloads it from the database.
 * With threads (the inbox, threaded by default, while the account's setting allows), the first page
 * comes by the smart sync (threads, mails and meta threads) and further pages by the threads sync;
 * without, by the messages sync. Results reach the listener on the main thread.
 */
internal class MailsListRepository(
    private val context: Context,
    private val dataManager: CommonDataManager,
    private val listener: Listener
) : ContentObserver, AccessCallBackHolder {
    private val threadedByDefault = context.resources.getBoolean(R.bool.threaded_by_default)
    private val cacheStrategy = MailEntitiesInFolderCacheLoadStrategy(context, dataManager, threadedByDefault)
    private val databaseStrategy = MailEntitiesInFolderDatabaseLoadStrategy(context, threadedByDefault)
    private val arbiter = Locator.locate(context, RequestArbiter::class.java)
    private var limit = PAGE_SIZE

    var folderId = MailBoxFolder.ID_INBOX
        private set

    init {
        dataManager.observe(this)
    }

    fun open(folderId: Long, initiator: RequestInitiator) {
        this.folderId = folderId
        limit = PAGE_SIZE
        cacheStrategy.loadMailEntities(this, folderId, limit).observe(Schedulers.mainThread(), showFor(folderId) { it })
        reload()
        sync(initiator, true)
    }

    fun loadMore() {
        limit += PAGE_SIZE
        reload()
        sync(RequestInitiator.USER, false)
    }

    /**
     * Syncs the mails of a thread that the user opens.
     */
    fun syncThread(threadId: String) {
        run(MessagesInThreadNetworkLoadStrategy(context, dataManager), LoadMailsParams(dataManager.mailboxContext, threadId),
            RequestInitiator.USER, true)
    }

    fun release() {
        dataManager.release(this)
    }

    override fun getContentTypes(): Array<String> = databaseStrategy.getContentTypes()

    override fun onContentChanged() = reload()

    @Suppress("UNCHECKED_CAST")
    private fun reload() {
        val load = databaseStrategy.createCommand(LoadMailsParams(dataManager.mailboxContext, folderId, 0, limit))
            .execute(arbiter) as ObservableFuture<AsyncDbHandler.CommonResponse<*, *>>
        load.observe(Schedulers.mainThread(), showFor(folderId) { response ->
            response.takeIf { DatabaseCommandBase.statusOK(it) }?.value as List<MailListItem<*>>?
        })
    }

    private fun sync(initiator: RequestInitiator, isFullSync: Boolean) {
        val params = LoadMailsParams(dataManager.mailboxContext, folderId, if (isFullSync) 0 else limit - PAGE_SIZE, PAGE_SIZE)
        val strategy = when {
            !useThreads() -> MessagesInFolderNetworkLoadStrategy(context, dataManager)
            isFullSync -> MailEntitiesInFolderNetworkLoadStrategy(context, dataManager)
            else -> ThreadsInFolderNetworkLoadStrategy(context, dataManager)
        }
        run(strategy, params, initiator, isFullSync)
    }

    private fun <T> run(strategy: NetworkLoadStrategy<T>, params: LoadMailsParams<T>, initiator: RequestInitiator, isFullSync: Boolean) {
        val command = strategy.createSyncCommand(params, initiator, isFullSync)
        command.execute(arbiter).observe(Schedulers.mainThread(), object : ObservableFuture.Observer<CommandStatus<*>> {
            override fun onDone(result: CommandStatus<*>) {
                strategy.onCommandComplete(params, command, isFullSync)
            }

            override fun onError(error: Throwable) {
                LOG.e("Sync of ${params.containerId} failed", error)
                listener.onSyncFailed()
            }
        })
    }

    /**
     * The same rule as the cache and database strategies'.
     */
    private fun useThreads() = MailBoxFolder.isIncoming(folderId) && threadedByDefault &&
            ThreadPreferenceActivity.isThreadsEnabled(context, dataManager.mailboxContext.profile)

    /**
     * Hands the items of a load of the folder to the listener, unless another folder has been opened
     * meanwhile or the load failed.
     */
    private fun <R> showFor(folder: Long, items: (R) -> List<MailListItem<*>>?) = object : SuccessObserver<R>() {
        override fun onDone(result: R) {
            val loaded = items(result)
            if (folder == folderId && loaded != null) {
                listener.onMailsLoaded(loaded, cacheStrategy.getFolderMessagesCount(this@MailsListRepository, folder) > limit)
            }
        }
    }

    interface Listener {
        /**
         * The folder's list, and whether the folder holds more than was asked for.
         */
        fun onMailsLoaded(items: List<MailListItem<*>>, hasMore: Boolean)

        fun onSyncFailed()
    }

    private companion object {
        const val PAGE_SIZE = 20
        val LOG = Log.getLog(MailsListRepository::class.java)
    }
}
