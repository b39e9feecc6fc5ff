package ru.pelraro.data.cmd.database.order

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.push.OrderPush

/**
 * Puts the status of an order-status push on its order: the representations of the push's thread
 * in the account's folders, whose rows show it; their observers are told. The response holds the
 * number of representations updated.
 */
class UpdateOrderStatusCommand(private val context: Context, push: OrderPush)
    : DatabaseCommandBase<OrderPush, MailThreadRepresentation, Int>(context, MailThreadRepresentation::class.java, push) {

    @Throws(SQLException::class)
    override fun request(dao: Dao<MailThreadRepresentation, Int>): AsyncDbHandler.CommonResponse<MailThreadRepresentation, Int> {
        val update = dao.updateBuilder()
        update.updateColumnValue(MailThreadRepresentation.COL_NAME_ORDER_STATUS, params.status)
        update.where().eq(MailThreadRepresentation.COL_NAME_MAIL_THREAD_ID, params.threadId)
            .and().eq(MailThreadRepresentation.COL_NAME_ACCOUNT, params.account)
        val updated = update.update()
        CommonDataManager.from(context).notifyResourceChanged(MailThreadRepresentation.getContentUri(params.account))
        return AsyncDbHandler.CommonResponse(updated)
    }
}
