/*
 * Finds the stored new-mail pushes for one profile and a set of message ids, stamps each with a
 * new request time, and increments its executed-request counter.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.util.push.NewMailPush

class UpdateNewMailPushCounterAndTimeCommand(context: Context, params: Params)
    : DatabaseCommandBase<UpdateNewMailPushCounterAndTimeCommand.Params, NewMailPush, Int>(context, NewMailPush::class.java, params) {

    @Throws(SQLException::class)
    override fun request(dao: Dao<NewMailPush, Int>): AsyncDbHandler.CommonResponse<NewMailPush, Int> {
        // Matches rows whose profile_id equals the login and whose message_id is one of msgIds.
        val pushes = dao.queryBuilder()
                .where().eq("profile_id", params.login)
                .and().`in`("message_id", params.msgIds).query()
        // Each push gets the new time and a counter raised by one (2 becomes 3), and the update
        // row counts are summed as the result.
        val sum = pushes.map {
            it.setLastRequestedTime(params.newTime)
            it.setRequestExecutedCount(it.getRequestExecutedCount() + 1)
            dao.update(it)
        }.sum()
        return AsyncDbHandler.CommonResponse(sum)
    }

    /**
     * Holds the profile login, the message ids to match, and the time to store.
     */
    data class Params(val login: String,
                       val msgIds: Iterable<String>,
                       val newTime: Long)
}
