package ru.pelraro.data.cmd.database.order

import android.content.Context
import android.provider.BaseColumns
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.MailThread
import ru.pelraro.util.push.OrderPush

/**
 * Puts the status of an order-status push on its order, the thread of the push's account. The
 * response holds the number of threads updated.
 */
class UpdateOrderStatusCommand(context: Context, push: OrderPush)
    : DatabaseCommandBase<OrderPush, MailThread, Int>(context, MailThread::class.java, push) {

    @Throws(SQLException::class)
    override fun request(dao: Dao<MailThread, Int>): AsyncDbHandler.CommonResponse<MailThread, Int> {
        val update = dao.updateBuilder()
        update.updateColumnValue(MailThread.COL_NAME_ORDER_STATUS, params.status)
        update.where().eq(BaseColumns._ID, params.threadId).and().eq(MailThread.COL_NAME_ACCOUNT, params.account)
        return AsyncDbHandler.CommonResponse(update.update())
    }
}
