/*
 * Builds a ThreadModel for one thread of the current mailbox profile's account, but only after an
 * access check on that profile. A configuration flag, read once, decides whether thread
 * representations come through a data manager callback or from the folder cache strategy. Both
 * routes feed a Builder, which keeps only the representation that matches both the thread id and
 * the folder id. On a match, order items are fetched through a command on the request arbiter, and
 * the finished model is handed to the caller's callback on the main thread. A second method
 * returns a thread's message count behind the same access check.
 */
package ru.pelraro.logic.repository.local

import android.content.Context
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.database.order.ThreadOrderItemsCommand
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.OrderItemImpl
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.SimpleCallback
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.strategy.access.LoadAccessChecker
import ru.pelraro.logic.repository.strategy.cache.MessagesInThreadCacheLoadStrategy
import ru.pelraro.logic.repository.strategy.cache.ThreadsInFolderCacheLoadStrategy
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "LoadRepresentationRepository", logLevel = Level.D)
class LoadRepresentationRepository(
        private val context: Context,
        private val dataManager: CommonDataManager,
        private val accessChecker: LoadAccessChecker<String>
) {

    private val dataManagerLoadEnabled: Boolean
    private var threadsInFolderStrategy: ThreadsInFolderCacheLoadStrategy
    private val messagesInThreadStrategy: MessagesInThreadCacheLoadStrategy

    init {
        // Read only in init, so this instance keeps the same loading route even if the
        // configuration changes later.
        dataManagerLoadEnabled = ConfigurationRepository.from(context).configuration.isDataManagerLoadEnabled
        threadsInFolderStrategy = ThreadsInFolderCacheLoadStrategy(dataManager)
        messagesInThreadStrategy = MessagesInThreadCacheLoadStrategy(dataManager)
    }

    @Throws(AccessibilityException::class)
    fun loadThread(accessHolder: AccessCallBackHolder, folderId: Long, threadId: String, onLoaded: (ThreadModel) -> Unit) {
        // If the check throws AccessibilityException, nothing is loaded and onLoaded is never
        // called.
        val mailboxProfile = dataManager.mailboxContext.profile.also { accessChecker.checkAccess(accessHolder, it) }
        val account = mailboxProfile.login
        // The folder id must be set before applyRepresentations runs, because matching depends on
        // it.
        val builder = Builder(account, threadId).setFolderId(folderId)

        // Representations come either from the data manager or from the folder cache
        if (dataManagerLoadEnabled) {
            dataManager.loadThreadRepresentations(account, threadId, LoadThreadRepresentationsCallback(builder, onLoaded))
        } else {
            threadsInFolderStrategy.load(accessHolder, folderId, 0)
                    .observe(Schedulers.mainThread(), SuccessObserverWrapper { representations ->
                        val modelBuilder = builder.applyRepresentations(representations)
                        // A null result means no representation matched both ids, so onLoaded is
                        // silently never called.
                        if (modelBuilder != null) {
                            modelBuilder.loadOrderItems(builder.generatedId, onLoaded)
                        }
                    })
        }
    }

    @Throws(AccessibilityException::class)
    fun getMessagesInThreadCount(accessHolder: AccessCallBackHolder, threadId: String): Int {
        accessChecker.checkAccess(accessHolder, dataManager.mailboxContext.profile)
        return messagesInThreadStrategy.getMessagesCount(accessHolder, threadId)
    }

    /**
     * This is an extension on Builder, so the result can fill orderItems and call build in the
     * builder's own scope. Items are looked up by the thread's numeric generatedId, not by its
     * string id.
     */
    private fun Builder.loadOrderItems(id: Int, onLoaded: (ThreadModel) -> Unit) {
        val context: Context = dataManager.context
        ThreadOrderItemsCommand(context, ThreadOrderItemsCommand.Params(account, id))
                .execute(Locator.from(context).locate(RequestArbiter::class.java))
                .observe(Schedulers.mainThread(), SuccessObserverWrapper { result ->
                    orderItems = result.items!!
                    // The model is built only after orderItems is assigned, so it always carries
                    // the loaded items.
                    onLoaded.invoke(build())
                })
    }

    private inner class LoadThreadRepresentationsCallback(private val builder: LoadRepresentationRepository.Builder, private val onLoaded: (ThreadModel) -> Unit) : SimpleCallback() {
        /**
         * This getter creates a new listener object on every access.
         */
        override val listener: DataManager.LoadThreadRepresentationsListener
            get() = object : DataManager.LoadThreadRepresentationsListener {
                override fun onSuccess(representations: List<MailThreadRepresentation>) {
                    builder.applyRepresentations(representations)?.let { it.loadOrderItems(it.generatedId, onLoaded) }
                }

                // Only a log entry is written here, and the caller's onLoaded is never invoked on
                // this path.
                override fun onError() {
                    logger.e("Load thread representations was failed")
                }
            }
    }

    /**
     * This is mutable state that fills up over the load: folder id first, then representation
     * fields, then order items, then build. Fields keep their defaults until a matching
     * representation is applied.
     */
    class Builder(val account: String, private var threadId: String) {
        var isFlagged: Boolean = false
            private set
        var isUnread: Boolean = false
            private set
        var deliveryDate: Long = 0
            private set
        var orderUrl: String? = null
            private set
        var orderShopUrl: String? = null
            private set
        private var folderId: Long = 0
        var generatedId: Int = 0
            private set
        var subject: String = ""
            private set
        var orderItems: List<OrderItemImpl> = emptyList()

        fun setFolderId(folderId: Long): Builder {
            this.folderId = folderId
            return this
        }

        fun build(): ThreadModel {
            return ThreadModel(account, threadId, subject, folderId, isFlagged, isUnread, deliveryDate, orderUrl, orderShopUrl, orderItems)
        }

        fun applyRepresentations(representations: List<MailThreadRepresentation>): Builder? {
            val filteredByThreadId = representations.filter { it.mailThread.id == threadId }
            // The flag is taken across the thread's representations in all folders, while the
            // other fields come only from the requested folder. For example, if a thread is in
            // folders 1 and 2 and is flagged only in 2, requesting folder 1 gives isFlagged true,
            // with the unread state taken from folder 1.
            val isFlagged = filteredByThreadId.any { it.isFlagged }
            val representation = filteredByThreadId.firstOrNull { it.folderId == folderId }
            if (representation != null) {
                val thread = representation.mailThread
                orderUrl = thread.orderUrl
                orderShopUrl = thread.orderShopUrl
                deliveryDate = thread.deliveryDate
                generatedId = thread.generatedId
                subject = representation.subject
                isUnread = representation.isUnread
                this.isFlagged = isFlagged
                return this
            }
            // Returning null leaves the builder's fields untouched.
            return null
        }
    }

    companion object {

        private val logger = Log.getLog(LoadRepresentationRepository::class.java)
    }

}
