/*
 * A background job whose command syncs the folders of its entries one by one, each with a messages
 * sync built for the background initiator. A failed sync is logged and the next entry follows; the
 * command returns OK whatever the outcomes.
 */
package ru.pelraro.logic.sync

import android.content.Context
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.scheduling.Job

/**
 * Syncs the folders that pushes named while the database didn't know them, one entry per folder
 * of a profile, with the mailbox's sync of a folder's mails (SyncCommandBuilder).
 */
@LogConfig(logLevel = Level.D, logTag = "PushFolderSyncJob")
class PushFolderSyncJob(val entries: Set<SyncEntry>) : Job("PushFolderSyncJob") {
    /**
     * Each run gets a new command bound to the given context, which reads the job's entries.
     */
    override fun createCommand(context: Context): Command<*, out CommandStatus<*>> = SyncFoldersCommand(context)

    /**
     * As a data class, two entries with the same folder and profile are equal, so the set holds
     * them once.
     */
    data class SyncEntry(val folderId: Long, val profileId: String)

    private inner class SyncFoldersCommand(private val context: Context) : Command<Void, CommandStatus<*>>(null) {
        override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor = selector.commandGroupExecutor

        override fun onExecute(selector: ExecutorSelector): CommandStatus<*> {
            val builder = SyncCommandBuilder.from(context).withRequestInitiator(RequestInitiator.BACKGROUND)
            for (entry in entries) {
                val params = LoadMailsParams(MailboxContext(MailboxProfile(entry.profileId)), entry.folderId)
                try {
                    // get() blocks until this sync ends, so the folders sync one at a time on the
                    // command group's executor.
                    builder.createSyncMessagesCommand(params).execute(selector).get()
                } catch (e: Exception) {
                    LOG.e("Folder ${entry.folderId} of ${entry.profileId} was not synced", e)
                }
            }
            return CommandStatus.OK<Any>()
        }
    }

    companion object {
        private val LOG = Log.getLog(PushFolderSyncJob::class.java)
    }
}
