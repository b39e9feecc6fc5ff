/*
 * Runs two database commands through the app's request arbiter and reads the rows back with
 * ORMLite DAOs from the app's SqliteHelper. execute(arbiter).get() blocks until the command's
 * result is ready, so the DAO queries that follow see what it wrote.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.entities.SmartReply
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.util.push.NewMailPush
import ru.pelraro.utils.Locator

@RunWith(RobolectricTestRunner::class)
class DatabaseCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val arbiter = Locator.locate(app, RequestArbiter::class.java)

    private inline fun <reified T> dao(): Dao<T, Int> = Locator.locate(app, SqliteHelper::class.java).getDao(T::class.java)

    @Test
    fun smartRepliesOfAMessageAreStored() {
        val replies = listOf(SmartReply("m1", "Yes"), SmartReply("m1", "No, thanks"))

        val response = SaveSmartReplyCommand(app, replies).execute(arbiter).get()

        // The response value is the number of rows written, here the two replies.
        assertEquals(2, response.value)
        assertEquals(replies, dao<SmartReply>().queryForEq("message_id", "m1"))
    }

    @Test
    fun requestedPushesOfTheProfileGetTheTimeAndOneMoreRequest() {
        val pushes = dao<NewMailPush>()
        // Three pushes for profile a and one for b, all with a count of 0. Only m1 and m2 of a are
        // named in the request.
        listOf(NewMailPush("a", "m1", 0), NewMailPush("a", "m2", 0), NewMailPush("a", "m3", 0), NewMailPush("b", "m1", 0))
                .forEach { pushes.create(it) }

        val params = UpdateNewMailPushCounterAndTimeCommand.Params("a", listOf("m1", "m2"), 500L)
        val response = UpdateNewMailPushCounterAndTimeCommand(app, params).execute(arbiter).get()

        // Only a's m1 and m2 get time 500 and count 1. a's m3 and b's m1 keep count 0, and b's m1
        // shows that the profile id filters as well as the message id.
        assertEquals(2, response.value)
        val updated = pushes.queryBuilder().where().eq("last_requested_time", 500L).and().eq("request_executed_count", 1).query()
        assertEquals(listOf("a", "a"), updated.map { it.profileId })
        assertEquals(2, pushes.queryForEq("request_executed_count", 0).size)
    }
}
