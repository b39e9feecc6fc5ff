package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.ContentMerger

/**
 * Merges one chunk of mails of an account, keyed by their server id: a new mail is inserted, a
 * stored one takes the server's values in its row. Within the bounds first and second (mail ids,
 * first the greater), a mail of the folder that the chunk no longer holds is removed; without
 * bounds or folder none is.
 */
class MergeMessages(context: Context, params: Params<MailMessage>, private val folderId: Long?)
    : MergeChunkToDb<MergeChunkToDb.Params<MailMessage>, MailMessage, Int>(context, MailMessage::class.java, params) {

    override fun createMergerDelegate(dao: Dao<MailMessage, Int>) = object : ContentMerger.ContentMergerDelegate<String, MailMessage> {
        override fun getKey(item: MailMessage): String = item.id

        override fun loadStored(keys: Collection<String>): List<MailMessage> = dao.queryBuilder().where()
            .eq(MailMessage.COL_NAME_ACCOUNT, params.account)
            .and().`in`(MailMessage.COL_NAME_ID, keys)
            .query()

        override fun insert(item: MailMessage) {
            dao.create(item)
        }

        override fun update(stored: MailMessage, item: MailMessage) {
            item.generatedId = stored.generatedId
            dao.update(item)
        }

        override fun removeMissing(keys: Collection<String>) {
            if (folderId == null || params.first == null || params.second == null) return
            dao.queryBuilder().where()
                .eq(MailMessage.COL_NAME_ACCOUNT, SelectArg(params.account))
                .and().eq(MailMessage.COL_NAME_FOLDER_ID, SelectArg(folderId))
                .and().between(MailMessage.COL_NAME_ID, SelectArg(params.second), SelectArg(params.first))
                .query().filter { it.id !in keys }.forEach { dao.delete(it) }
        }
    }
}
