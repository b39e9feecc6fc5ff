package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.cmd.UnionMailEntitiesInListCommand
import ru.pelraro.logic.content.impl.CommonDataManager

/**
 * Loads a folder's list of the params' account from the database, at most the params' limit of
 * items (UnionMailEntitiesInListCommand.union). With threads: the folder's thread representations
 * (with their threads), its mails outside threads and the cached meta threads; without: all its
 * mails. The mails and representations loaded become the folder's cache. The response's value
 * is the list.
 */
class LoadMailEntities(private val context: Context, params: LoadMailsParams<Long>, private val useThreads: Boolean)
    : DatabaseCommandBase<LoadMailsParams<Long>, MailMessage, Int>(context, MailMessage::class.java, params) {

    override fun request(dao: Dao<MailMessage, Int>): AsyncDbHandler.CommonResponse<MailMessage, Int> {
        val folderId = params.containerId
        val messages = dao.queryBuilder().orderBy(MailMessage.COL_NAME_DATE, false).limit(params.limit.toLong()).where()
            .eq(MailMessage.COL_NAME_ACCOUNT, params.account)
            .and().eq(MailMessage.COL_NAME_FOLDER_ID, folderId)
            .apply { if (useThreads) and().isNull(MailMessage.COL_NAME_MAIL_THREAD_ID) }
            .query()
        val threads = if (useThreads) loadThreads(folderId) else emptyList()
        val cache = CommonDataManager.from(context).cache
        cache.mailHeadersCache.put(folderId, messages)
        cache.mailThreadsCache.put(folderId, threads)
        val metaThreads = if (useThreads) cache.metaThreadsCache.all else emptyList()
        return AsyncDbHandler.CommonResponse(UnionMailEntitiesInListCommand.union(messages, threads, metaThreads, folderId, params.limit) as Any)
    }

    private fun loadThreads(folderId: Long): List<MailThreadRepresentation> {
        val threadDao = getDao(MailThread::class.java)
        return getDao(MailThreadRepresentation::class.java).queryBuilder()
            .orderBy(MailThreadRepresentation.COL_NAME_DATE, false).limit(params.limit.toLong()).where()
            .eq(MailThreadRepresentation.COL_NAME_ACCOUNT, params.account)
            .and().eq(MailThreadRepresentation.COL_NAME_FOLDER_ID, folderId)
            .query()
            .onEach { representation -> representation.mailThread?.let { threadDao.refresh(it) } }
    }
}
