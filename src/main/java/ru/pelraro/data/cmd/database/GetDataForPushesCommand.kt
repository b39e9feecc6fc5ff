package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.config.PushConfigurationType
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.util.push.Entity
import ru.pelraro.util.push.NewMailPush

/**
 * The notification data of pushes of a profile: each push with its folder, which the database
 * knows once it holds mails of that folder. The response's value is the list of
 * Entity.NotificationData. The stored pushes are all new-mail pushes, so the push types that the
 * configuration lets through change nothing here.
 */
class GetDataForPushesCommand(pushTypes: List<PushConfigurationType>, context: Context, params: Params)
    : DatabaseCommandBase<GetDataForPushesCommand.Params, MailMessage, Int>(context, MailMessage::class.java, params) {

    @Throws(SQLException::class)
    override fun request(dao: Dao<MailMessage, Int>): AsyncDbHandler.CommonResponse<MailMessage, Int> {
        val folders = params.pushes.map { it.folderId }.distinct().associateWith { folderId ->
            val count = dao.queryBuilder().where().eq(MailMessage.COL_NAME_ACCOUNT, params.profile)
                    .and().eq(MailMessage.COL_NAME_FOLDER_ID, folderId).countOf()
            if (count > 0) MailBoxFolder(folderId, count.toInt()) else null
        }
        val data = params.pushes.map { Entity.NotificationData(it, folders[it.folderId]) }
        return AsyncDbHandler.CommonResponse(data as Any)
    }

    class Params(val pushes: List<NewMailPush>, val profile: String)
}
