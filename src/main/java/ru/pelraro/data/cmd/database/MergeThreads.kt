/*
 * Merges a chunk of mail threads into the database by giving the generic chunk merge of
 * MergeChunkToDb a thread-specific delegate. Params carries the threads along with a container id
 * and a flag that says whether order metadata is merged too. createMergerDelegate gets DAOs for
 * representations, messages and order items. It then pairs them with either a real order-item
 * merger or a no-op merger, depending on that flag. request wraps the Boolean from the base merge
 * in a Result that never carries events.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.OrderItemImpl
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.content.ContentMerger
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "MergeThreads")
class MergeThreads(context: Context, params: MergeThreads.Params) : MergeChunkToDb<MergeThreads.Params, MailThread, Int>(context, MailThread::class.java, params) {

    class Params : MergeChunkToDb.Params<MailThread> {
        /**
         * Passes null for first and second, so this form suits callers that have neither value.
         */
        constructor(items: List<MailThread>, containerId : Long, account: String, isFirst: Boolean, isLast: Boolean, mergeTransactionMetaData: Boolean)
                : super(items, account, isFirst, isLast, null, null) {
            this.containerId = containerId
            this.mergeTransactionMetaData = mergeTransactionMetaData
        }

        /**
         * Takes containerId from the load parameters, while the base class derives its remaining
         * fields from the chunk, params and index.
         */
        constructor(chunk: List<MailThread>, params: LoadMailsParams<Long>, index: Int, mergeTransactionMetaData: Boolean)
                : super(chunk, params, index) {
            this.containerId = params.containerId
            this.mergeTransactionMetaData = mergeTransactionMetaData
        }

        /**
         * Same as the first constructor, but first and second are forwarded to the base class
         * instead of being null.
         */
        constructor(items: List<MailThread>, containerId : Long, account: String, isFirst: Boolean, isLast: Boolean, first: String?, second: String?, mergeTransactionMetaData: Boolean)
                : super(items, account, isFirst, isLast, first, second) {
            this.containerId = containerId
            this.mergeTransactionMetaData = mergeTransactionMetaData
        }

        val containerId: Long

        private val mergeTransactionMetaData: Boolean

        val isMergeTransactionMetaData: Boolean
            get() = mergeTransactionMetaData

        // Returns deep copies of the threads together with their representations and order items
        override fun getItems(): List<MailThread> {
            return super.getItems().map {
                val item = MailThread()
                item.mapFrom(it, item)
                item.setMailThreadRepresentations(it.getMailThreadRepresentations().map { it -> MailThreadRepresentation(it) }.toMutableList())
                item.setOrderItems(it.getOrderItems().map { it -> it.createCopy() })
                item
            }
        }

        /**
         * Compares the base fields and containerId only, so mergeTransactionMetaData plays no part
         * in equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false
            if (!super.equals(other)) return false
            return containerId == other.containerId
        }

        override fun hashCode(): Int {
            // Folds the 64-bit containerId into 32 bits by xoring its halves, the way
            // Long.hashCode does; for example, 0x1_0000_0001 xor 0x1 gives 0x1_0000_0000, which
            // truncates to 0.
            return 31 * super.hashCode() + (containerId xor (containerId ushr 32)).toInt()
        }
    }

    override fun createMergerDelegate(dao: Dao<MailThread, Int>): ContentMerger.ContentMergerDelegate<String, MailThread> {
        val mailThreadRepresentationDao = getDao(MailThreadRepresentation::class.java)
        val mailMessageDao = getDao(MailMessage::class.java)
        val orderItemDao = getDao(OrderItemImpl::class.java)
        val transactionMetaDataMerger: MergeThreadsDelegate.TransactionMetaDataMerger
        // When the flag is false, EmptyMerger is used, so existing order items and order URLs stay
        // untouched.
        if (params.isMergeTransactionMetaData) {
            transactionMetaDataMerger = TransactionMetaDataMergerImpl(orderItemDao)
        } else {
            transactionMetaDataMerger = EmptyMerger()
        }
        return MergeThreadsDelegate(dao, mailThreadRepresentationDao, mailMessageDao, params.account, params.containerId
                , params.first, params.second, transactionMetaDataMerger)
    }

    override fun request(dao: Dao<MailThread, Int>): AsyncDbHandler.CommonResponse<MailThread, Int> {
        val response: AsyncDbHandler.CommonResponse<MailThread, Int> = super.request(dao)
        // The base result is read as a Boolean, and a null value throws NullPointerException here
        // instead of producing a failed Result.
        return AsyncDbHandler.CommonResponse(Result((response.value as Boolean?)!!))
    }

    /**
     * Reports only the success flag of the merge and never lists per-item events.
     */
    class Result(private val value: Boolean) : MergeResult<Any> {

        override fun isSuccessful(): Boolean {
            return value
        }

        override fun getEvents(): List<MergeEvent<Any>> {
            return emptyList()
        }
    }

    class TransactionMetaDataMergerImpl(private val orderItemDao: Dao<OrderItemImpl, Int>) : MergeThreadsDelegate.TransactionMetaDataMerger {
        /**
         * Carries the order items, order URL and shop URL from one thread to the other.
         */
        override fun copyMetaData(from: MailThread, to: MailThread) {
            to.setOrderItems(from.getOrderItems())
            to.setOrderUrl(from.getOrderUrl())
            to.setOrderShopUrl(from.getOrderShopUrl())
        }

        override fun replaceOrderItems(items: Collection<OrderItemImpl>, oldThread: MailThread) {
            try {
                // Deletes every order item linked to the old thread's generated id before
                // inserting, so the inserted rows are not removed by this delete.
                val deleteBuilder = orderItemDao.deleteBuilder()
                deleteBuilder.where().eq("mail_thread", oldThread.generatedId)
                deleteBuilder.delete()

                items.forEach {
                    // Each new item is relinked to the thread that is already stored, so it is
                    // written under that thread's id.
                    it.mailThread = oldThread
                    orderItemDao.create(it)
                }
            } catch (e: SQLException) {
                log.e("Failed to merge order items", e)
                // Rethrown after logging, so the caller's merge sees the failure.
                throw e
            }
        }
    }

    /**
     * No-op implementation for merges that leave order metadata alone.
     */
    class EmptyMerger : MergeThreadsDelegate.TransactionMetaDataMerger {
        override fun replaceOrderItems(items: Collection<OrderItemImpl>, oldThread: MailThread) {
        }

        override fun copyMetaData(from: MailThread, to: MailThread) {
        }
    }

    companion object {

        private val log = Log.getLog(MergeThreads::class.java)
    }
}
