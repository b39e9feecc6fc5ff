/*
 * Builds a select on the pushes whose profile_id column equals the params' profile, then gives the
 * prepared builder to requestExecutor and returns its response unchanged.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import ru.pelraro.logic.cmd.SelectRequestExecutor
import ru.pelraro.util.push.NewMailPush

/**
 * The stored pushes of the profile, as the response's items.
 */
class GetPushDbCommandInProfile(context: Context, params: Params, requestExecutor: SelectRequestExecutor)
    : PushDbCommandBase(context, params, requestExecutor) {

    @Throws(SQLException::class)
    override fun request(dao: Dao<NewMailPush, Int>): AsyncDbHandler.CommonResponse<NewMailPush, Int> {
        val query = dao.queryBuilder()
        query.where().eq("profile_id", params.profile)
        return requestExecutor.execute(query)
    }
}
