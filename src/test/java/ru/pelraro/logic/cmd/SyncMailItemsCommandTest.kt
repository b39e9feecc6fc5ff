/*
 * Drives an inbox sync against a stub server whose data directory the test writes, then reads
 * thread representations and messages back from the database. serve writes mail/folder/0.json.
 * sync points the command's server setting at the stub and runs one page, given by offset and
 * limit, through the arbiter.
 */
package ru.pelraro.logic.cmd

import android.preference.PreferenceManager
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.sync.SyncSmartCommand
import ru.pelraro.utils.Locator
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class SyncMailItemsCommandTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = Files.createTempDirectory("mail").toFile()
    private val server = StubServer.start(data)

    @After
    fun stopServer() = server.stop()

    /** The server's inbox: the threads and the mails outside threads of the numbers, greatest id first. */
    private fun serve(vararg numbers: Int) {
        // Numbers are passed in descending order, so the greatest id comes first. Each thread's
        // and mail's date equals its number.
        val threads = numbers.joinToString(",") {
            """{"id": "t$it", "representations": [{"folder_id": 0, "subject": "Thread $it", "date": $it}]}"""
        }
        val messages = numbers.joinToString(",") { """{"id": "m$it", "folder_id": 0, "subject": "Mail $it", "date": $it}""" }
        File(data, "mail/folder").mkdirs()
        File(data, "mail/folder/0.json").writeText("""{"threads": [$threads], "messages": [$messages]}""")
    }

    private fun sync(offset: Int, limit: Int) {
        // Written before every sync, so the command always reaches this test's stub.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(SyncMailItemsCommand.SERVER_URL_KEY, server.address).commit()
        val params = LoadMailsParams(MailboxContext(MailboxProfile(LOGIN)), MailBoxFolder.ID_INBOX, offset, limit)
        SyncSmartCommand(app, params, RequestInitiator.USER).execute(Locator.locate(app, RequestArbiter::class.java)).get()
    }

    private fun stored(): List<String> {
        val helper = Locator.locate(app, SqliteHelper::class.java)
        return helper.getDao(MailThreadRepresentation::class.java).queryForAll().map { it.mailThreadId } +
            helper.getDao(MailMessage::class.java).queryForAll().map { it.id }
    }

    @Test
    fun aLaterPageRemovesOnlyWhatTheServerNoLongerHoldsWithinItsSpan() {
        serve(7, 6, 5, 4, 3, 2, 1)
        // Fills the database from the first state of the server; whatever the later page does not
        // span stays as stored here.
        sync(0, 0)
        serve(7, 6, 4, 2)

        // The page at offset 2 and limit 2 of the new list holds 4 and 2. The span between them
        // covers only 3 locally, so t3 and m3 go, while 5 and 1, outside the span, stay even
        // though the server dropped them.
        sync(2, 2)

        assertEquals(listOf("t1", "t2", "t4", "t5", "t6", "t7", "m1", "m2", "m4", "m5", "m6", "m7"),
            stored().sortedWith(compareBy({ it[0] != 't' }, { it })))
    }

    private companion object {
        const val LOGIN = "user@my.mail"
    }
}
