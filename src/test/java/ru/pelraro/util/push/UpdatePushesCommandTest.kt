/*
 * Runs UpdatePushesCommand for one account against new-mail pushes stored in the database. The
 * test checks which pushes get their folder and which are dropped, and that one PushFolderSyncJob
 * is scheduled for the dropped folder. A stub JobDispatcher catches the scheduled jobs instead of
 * running them. The caught job is then run by hand against a StubServer to show that it fetches
 * that folder's mails.
 */
package ru.pelraro.util.push

import android.preference.PreferenceManager
import com.j256.ormlite.dao.Dao
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.idleUntil
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.logic.sync.PushFolderSyncJob
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.util.scheduling.Job
import ru.pelraro.util.scheduling.JobDispatcher
import ru.pelraro.util.scheduling.JobParams
import ru.pelraro.utils.Locator
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class UpdatePushesCommandTest {
    private val app = RuntimeEnvironment.getApplication()

    private inline fun <reified T> dao(): Dao<T, Int> = Locator.locate(app, SqliteHelper::class.java).getDao(T::class.java)

    @Test
    fun pushesOfTheProfileGetTheirFoldersAndThoseOfUnknownFoldersAreDroppedAndTheFoldersSynced() {
        val scheduled = mutableListOf<Job>()
        // The stub dispatcher only collects jobs, so the test decides when the sync job runs.
        Locator.from(app).register(JobDispatcher::class.java, object : JobDispatcher(app) {
            override fun dispatch(params: JobParams) {
                scheduled += params.job
            }
        })
        dao<MailMessage>().create(MailMessage(ACCOUNT, MailBoxFolder.ID_INBOX, "t1"))
        // Three stored pushes belong to the account (one in the inbox, two in folder 1) and one
        // belongs to another account, which the command must leave out.
        listOf(NewMailPush(ACCOUNT, "m1", MailBoxFolder.ID_INBOX), NewMailPush(ACCOUNT, "m2", SPAM),
                NewMailPush(ACCOUNT, "m3", SPAM), NewMailPush("b@example.com", "m4", MailBoxFolder.ID_INBOX))
                .forEach { dao<NewMailPush>().create(it) }
        // These pushes are handed over as deleted: one in the inbox and one in folder 8, for which
        // no folder exists.
        val deleted = listOf(NewMailPush(ACCOUNT, "m0", MailBoxFolder.ID_INBOX), NewMailPush(ACCOUNT, "m5", 8))

        val command = UpdatePushesCommand(emptyList(), app, ACCOUNT, deleted)

        assertTrue(command.execute(Locator.locate(app, RequestArbiter::class.java)).get() is CommandStatus.OK)
        // The deleted inbox push gets its folder, with a count of 1, while the folder 8 push has
        // no folder, which gives null.
        assertEquals(listOf(MailBoxFolder.ID_INBOX to 1, 8L to null),
                command.deletedEntities.map { it.push.folderId to it.folder?.messagesCount })
        // Only the inbox push stays in pushes; both folder 1 pushes are dropped.
        assertEquals(listOf(MailBoxFolder.ID_INBOX), command.pushes.map { it.folder!!.id })
        // Scheduling happens after the command's result, so the test waits for it.
        idleUntil { scheduled.isNotEmpty() }
        // The two dropped pushes share a folder, so the job holds a single entry for it.
        assertEquals(setOf(PushFolderSyncJob.SyncEntry(SPAM, ACCOUNT)), (scheduled.single() as PushFolderSyncJob).entries)

        // The job syncs the folder's mails from the mail server.
        val server = StubServer.start(File("stubs/data"))
        // The sync command reads its server address from the default preferences, so the stub's
        // address is written there before the job runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(SyncMailItemsCommand.SERVER_URL_KEY, server.address).commit()
        scheduled.single().createCommand(app).execute(Locator.locate(app, RequestArbiter::class.java)).get()
        server.stop()
        // After the sync, folder 1 holds the message "s1" from the stub data.
        assertEquals(listOf("s1"), dao<MailMessage>().queryForEq(MailMessage.COL_NAME_FOLDER_ID, SPAM).map { it.id })
    }

    private companion object {
        const val ACCOUNT = "a@example.com"
        const val SPAM = 1L
    }
}
