package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.entities.MailMessage

/**
 * Loads the account's mails whose column holds the value (a mail by its id, the mails of a thread),
 * the oldest first; the response's items are the mails.
 */
class LoadMessages(context: Context, params: Params)
    : DatabaseCommandBase<LoadMessages.Params, MailMessage, Int>(context, MailMessage::class.java, params) {

    @Throws(SQLException::class)
    override fun request(dao: Dao<MailMessage, Int>): AsyncDbHandler.CommonResponse<MailMessage, Int> =
        AsyncDbHandler.CommonResponse(dao.queryBuilder().orderBy(MailMessage.COL_NAME_DATE, true).where()
            .eq(MailMessage.COL_NAME_ACCOUNT, params.account).and().eq(params.column, params.value).query())

    class Params(val account: String, val column: String, val value: String)
}
