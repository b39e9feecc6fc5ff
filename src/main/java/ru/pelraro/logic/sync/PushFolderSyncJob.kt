package ru.pelraro.logic.sync

import android.content.Context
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
 * of a profile. The sync of a folder is the mailbox's (SyncCommandBuilder), which isn't joined to
 * this job yet: until it is, the job logs the folders to sync.
 */
@LogConfig(logLevel = Level.D, logTag = "PushFolderSyncJob")
class PushFolderSyncJob(val entries: Set<SyncEntry>) : Job("PushFolderSyncJob") {
    override fun createCommand(context: Context): Command<*, out CommandStatus<*>> = SyncFoldersCommand()

    data class SyncEntry(val folderId: Long, val profileId: String)

    private inner class SyncFoldersCommand : Command<Void, CommandStatus<*>>(null) {
        override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor = selector.commandGroupExecutor

        override fun onExecute(selector: ExecutorSelector): CommandStatus<*> {
            entries.forEach { LOG.i("Folder ${it.folderId} of ${it.profileId} is to be synced") }
            return CommandStatus.OK<Any>()
        }
    }

    companion object {
        private val LOG = Log.getLog(PushFolderSyncJob::class.java)
    }
}
