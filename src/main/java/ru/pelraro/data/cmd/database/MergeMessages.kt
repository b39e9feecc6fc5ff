package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.content.ContentMerger

/**
 * Merges one chunk of mails of an account, keyed by their server id: a new mail is inserted, a
 * stored one takes the server's values in its row. A chunk gives no range, so no stored mail is
 * removed.
 */
class MergeMessages(context: Context, params: Params<MailMessage>)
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
        }
    }
}
