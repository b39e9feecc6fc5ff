/*
 * Builds the notification data for a profile's pushes as a chain of database commands, where each
 * command's callback queues the next one. It first resolves the deleted pushes into
 * deletedEntities. It then reads the profile's current pushes and resolves them into pushes. The
 * last step drops pushes whose folder is not known locally, schedules a folder sync for them on
 * the main thread and sets the group's result to OK. Both public lists are lateinit, and both are
 * assigned before that result is set.
 */
package ru.pelraro.util.push

import android.content.Context
import android.os.Handler
import android.os.Looper

import ru.pelraro.config.PushConfigurationType
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.GetDataForPushesCommand
import ru.pelraro.data.cmd.database.GetPushDbCommandInProfile
import ru.pelraro.data.cmd.database.PushDbCommandBase
import ru.pelraro.logic.cmd.CallbackCommandGroup
import ru.pelraro.logic.cmd.SelectRequestExecutor
import ru.pelraro.logic.sync.PushFolderSyncJob
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.util.scheduling.JobDispatcher
import ru.pelraro.util.scheduling.JobParams
import ru.pelraro.utils.Locator

class UpdatePushesCommand(
        private val pushTypes: List<PushConfigurationType>,
        private val context: Context,
        private val profile: String,
        deletedPushes: List<NewMailPush>
) : CallbackCommandGroup() {

    /**
     * The folder sync dispatch is posted to the main looper rather than run on the callback's
     * thread.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    lateinit var deletedEntities: List<Entity.NotificationData>
        private set

    lateinit var pushes: List<Entity.NotificationData>
        private set

    init {
        // Constructing the group already queues the first command of the chain.
        startGroupingPushesToRemove(deletedPushes)
    }

    private fun startGroupingPushesToRemove(deletedPushes: List<NewMailPush>) {
        addCommand(
                GetDataForPushesCommand(pushTypes, context, GetDataForPushesCommand.Params(deletedPushes, profile)),
                Callback<GetDataForPushesCommand, AsyncDbHandler.CommonResponse<Entity.NotificationData, Int>> { _, _, response ->
                    deletedEntities = response?.value as? List<Entity.NotificationData> ?: emptyList()
                    // Current pushes are loaded only after the deleted ones are grouped. A null or
                    // non-list response value leaves deletedEntities empty.
                    loadActualPushesFromDb()
                }
        )
    }

    private fun loadActualPushesFromDb() {
        val params = PushDbCommandBase.Params(profile)
        addCommand(
                GetPushDbCommandInProfile(context, params, SelectRequestExecutor()),
                Callback<GetPushDbCommandInProfile, AsyncDbHandler.CommonResponse<NewMailPush, Int>>
                { _, _, response ->
                    val actualPushes = response?.items
                    // A null response or null items still finishes the chain with an empty pushes
                    // list, so setResult is reached on both branches.
                    if (actualPushes != null) {
                        startGroupingActualPushes(actualPushes)
                    } else {
                        pushes = emptyList()
                        refreshPushInFolders()
                    }
                }
        )
    }

    private fun startGroupingActualPushes(actualPushes: List<NewMailPush>) {
        val params = GetDataForPushesCommand.Params(actualPushes, profile)
        addCommand(
                GetDataForPushesCommand(pushTypes, context, params),
                Callback<GetDataForPushesCommand, AsyncDbHandler.CommonResponse<Entity.NotificationData, Int>> { _, _, response ->
                    pushes = response?.value as? List<Entity.NotificationData> ?: emptyList()
                    // Folder filtering needs the grouped data, because each entry's folder is only
                    // known after this step.
                    refreshPushInFolders()
                }
        )
    }

    private fun refreshPushInFolders() {
        // Pushes whose folder is not known locally trigger a folder sync
        val unknownFolders = pushes
                .filter { it.folder == null }
                .map { PushFolderSyncJob.SyncEntry(it.push.folderId, it.push.profileId) }
                .toSet()
        // Only pushes with a known folder stay in the result. For example, with three pushes where
        // one has a null folder, pushes keeps two, and one SyncEntry built from that push's
        // folderId and profileId is queued.
        pushes = pushes.filter { it.folder != null }
        if (unknownFolders.isNotEmpty()) {
            // The dispatch is posted, so it may run after setResult below.
            mainThreadHandler.post {
                Locator.from(context).locate(JobDispatcher::class.java).dispatch(
                        JobParams.Builder(PushFolderSyncJob(unknownFolders))
                                .b().c().d().build()
                )
            }
        }
        // This is the only place the group's result is set.
        setResult(CommandStatus.OK())
    }
}
