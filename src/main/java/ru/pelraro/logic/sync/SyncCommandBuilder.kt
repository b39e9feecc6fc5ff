package ru.pelraro.logic.sync

import android.content.Context
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.cmd.SyncMailItemsCommand

/**
 * Builds the commands that sync mail items with the mail server, for the request's initiator.
 */
class SyncCommandBuilder private constructor(private val context: Context) {
    private var initiator = RequestInitiator.USER

    fun withRequestInitiator(initiator: RequestInitiator): SyncCommandBuilder = apply { this.initiator = initiator }

    /**
     * A folder's threads, its mails outside threads (all its mails, for the list without threads)
     * and its meta threads.
     */
    fun createSyncSmartCommand(params: LoadMailsParams<Long>) = SyncSmartCommand(context, params, initiator)

    fun createSyncMessagesCommand(params: LoadMailsParams<Long>) =
        SyncMessagesCommand(context, params, initiator, SyncMailItemsCommand.folderPath(params.containerId))

    fun createSyncThreadsCommand(params: LoadMailsParams<Long>) = SyncThreadsCommand(context, params, initiator)

    fun createSyncThreadMessagesCommand(params: LoadMailsParams<String>) =
        SyncMessagesCommand(context, params, initiator, "/mail/thread/${params.containerId}.json")

    companion object {
        @JvmStatic
        fun from(context: Context) = SyncCommandBuilder(context.applicationContext)
    }
}
