/*
 * Inserts copies of the given smart replies, taken when the command is built, and returns the
 * total count of rows created.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.data.entities.SmartReply

class SaveSmartReplyCommand(context: Context,
                                      smartReplies: Iterable<SmartReply>)
    : DatabaseCommandBase<Iterable<SmartReply>, SmartReply, Int>(context, SmartReply::class.java, smartReplies.map<SmartReply, SmartReply> { it.copy() }) {

    @Throws(SQLException::class)
    override fun request(dao: Dao<SmartReply, Int>): AsyncDbHandler.CommonResponse<SmartReply, Int> {
        // Adds up the row counts returned by each create, so an empty input yields 0.
        val sum = params.map { dao.create(it) }.sum()
        return AsyncDbHandler.CommonResponse(sum)
    }
}
