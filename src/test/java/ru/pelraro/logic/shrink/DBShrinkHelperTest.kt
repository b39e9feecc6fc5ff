/*
 * Tests DBShrinkHelper.shrink under Robolectric against the app's own SqliteHelper database, which
 * @Before fills with two MailThread rows before every test. Each test sets the free space that
 * ShadowStatFs reports for the database file, runs a shrink through TableTransfer with a
 * termination condition, and then checks four things: the ShrinkResult, the thread ids left in the
 * table, whether the swap_db file remains, and the Analytics log lines. The shared condition
 * keepNewestThread lets a single thread through, the one stored second. A second condition throws,
 * which shows how a failed transfer leaves the data.
 */
package ru.pelraro.logic.shrink

import com.j256.ormlite.dao.Dao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.shrink.DBShrinkHelper.ShrinkResult
import ru.pelraro.utils.Locator

@RunWith(RobolectricTestRunner::class)
class DBShrinkHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Locator.locate(app, SqliteHelper::class.java)
    /**
     * The condition gets the table's class and the number of rows transferred so far. It answers
     * true only for MailThread after exactly one row, and the first test then expects only "t2" to
     * survive.
     */
    private val keepNewestThread = ShrinkTerminationCondition { table, transferred -> table == MailThread::class.java && transferred == 1L }

    /**
     * Reads every MailThread row back through the DAO and keeps only the ids, so the assertions
     * compare the table's content in query order.
     */
    private fun threadIds() = db.getDao<Dao<MailThread, Int>, MailThread>(MailThread::class.java).queryForAll().map { it.id }

    /**
     * ShadowLog gathers every line logged under the tag during a test, so each expected list
     * starts with the ShrinkStart event.
     */
    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Before
    fun storeTwoThreads() {
        val threads = db.getDao<Dao<MailThread, Int>, MailThread>(MailThread::class.java)
        // Both rows get an id and an account name, and the order of creation decides which row the
        // condition keeps.
        listOf("t1", "t2").forEach { threads.create(MailThread().apply { setId(it); accountName = "user@example.com" }) }
    }

    @Test
    fun shrinkCopiesWhatTheConditionKeepsAndSwapsTheDatabase() {
        // The arguments are block count, free blocks and available blocks for the database's path;
        // with all 1000 free and available, the space check passes.
        ShadowStatFs.registerStats(db.writableDatabase.path, 1000, 1000, 1000)

        val result = DBShrinkHelper(app, TableTransfer()).shrink(db, keepNewestThread)

        assertEquals(ShrinkResult.OK, result)
        assertEquals(listOf("t2"), threadIds())
        // After a successful shrink the swap database file must not be left in the app's databases
        // directory.
        assertFalse(app.getDatabasePath("swap_db").exists())
        assertEquals(listOf("ShrinkStart_Event {}", "ShrinkOk_Result {}"), events())
    }

    @Test
    fun withoutSpaceForACopyTheDatabaseStays() {
        // Zero free and available blocks make the shrink report NOT_ENOUGH_SPACE, and both threads
        // are expected to stay in place.
        ShadowStatFs.registerStats(db.writableDatabase.path, 1000, 0, 0)

        val result = DBShrinkHelper(app, TableTransfer()).shrink(db, keepNewestThread)

        assertEquals(ShrinkResult.NOT_ENOUGH_SPACE, result)
        assertEquals(listOf("t1", "t2"), threadIds())
        assertEquals(listOf("ShrinkStart_Event {}", "ShrinkFail_Result {FailType=NOT_ENOUGH_SPACE}"), events())
    }

    @Test
    fun failedTransferLeavesTheDatabaseAsItWas() {
        ShadowStatFs.registerStats(db.writableDatabase.path, 1000, 1000, 1000)
        // This condition throws on its first call, so the copy fails part way through. The
        // expected outcome is TRANSFER_ERROR, both threads still present, no swap file and a
        // failure event that names the exception's class.
        val failing = ShrinkTerminationCondition { _, _ -> throw IllegalStateException("stop") }

        val result = DBShrinkHelper(app, TableTransfer()).shrink(db, failing)

        assertEquals(ShrinkResult.TRANSFER_ERROR, result)
        assertEquals(listOf("t1", "t2"), threadIds())
        assertFalse(app.getDatabasePath("swap_db").exists())
        assertEquals(listOf("ShrinkStart_Event {}",
                "ShrinkFail_Result {FailType=UNEXPECTED_TRANSFER_ERROR, ClassName=java.lang.IllegalStateException}"), events())
    }
}
