package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.entities.MailMessage

/**
 * The recent contacts of an account: its latest mail from each sender, newest first, the account's
 * own mails left out; at most count of them.
 */
class LoadRecentContacts(context: Context, params: Params)
    : DatabaseCommandBase<LoadRecentContacts.Params, MailMessage, Int>(context, MailMessage::class.java, params) {

    override fun request(dao: Dao<MailMessage, Int>): AsyncDbHandler.CommonResponse<MailMessage, Int> {
        val latest = dao.queryBuilder()
            .orderBy(MailMessage.COL_NAME_DATE, false)
            .where().eq(MailMessage.COL_NAME_ACCOUNT, params.account).and().isNotNull(MailMessage.COL_NAME_FROM)
            .query()
            .filter { it.from.isNotBlank() && !it.from.equals(params.account, true) }
            .distinctBy { it.from }
            .take(params.count)
        return AsyncDbHandler.CommonResponse(latest)
    }

    data class Params(val account: String, val count: Int)
}
