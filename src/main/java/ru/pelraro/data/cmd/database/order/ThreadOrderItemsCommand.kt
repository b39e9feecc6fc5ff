package ru.pelraro.data.cmd.database.order

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.COL_NAME_ACCOUNT
import ru.pelraro.data.entities.COL_NAME_MAIL_THREAD
import ru.pelraro.data.entities.OrderItemImpl

/**
 * Loads the order items of a thread of the account (the thread by its generated id); the
 * response's items are the order items.
 */
class ThreadOrderItemsCommand(context: Context, params: Params)
    : DatabaseCommandBase<ThreadOrderItemsCommand.Params, OrderItemImpl, Int>(context, OrderItemImpl::class.java, params) {

    @Throws(SQLException::class)
    override fun request(dao: Dao<OrderItemImpl, Int>): AsyncDbHandler.CommonResponse<OrderItemImpl, Int> =
        AsyncDbHandler.CommonResponse(dao.queryBuilder().where().eq(COL_NAME_MAIL_THREAD, params.threadGeneratedId)
            .and().eq(COL_NAME_ACCOUNT, params.account).query())

    class Params(val account: String, val threadGeneratedId: Int)
}
