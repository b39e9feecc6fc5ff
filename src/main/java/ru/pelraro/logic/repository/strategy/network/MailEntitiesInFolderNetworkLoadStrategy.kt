/*
 * Network strategy for a folder's mixed mail list. createSyncCommand first logs an analytics event
 * for the request kind, then builds a smart sync command with the given request initiator. When
 * the command ends, a full sync marks the folder as synced, while a partial load only notifies
 * observers of the account's mail message content URI.
 */
package ru.pelraro.logic.repository.strategy.network

import android.content.Context

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.strategy.StrategyEventEvaluator
import ru.pelraro.logic.sync.SyncCommandBuilder
import ru.pelraro.mailbox.cmd.Command

internal class MailEntitiesInFolderNetworkLoadStrategy(
    private val context: Context,
    private val dataManager: CommonDataManager
) : NetworkLoadStrategy<Long> {
    override fun createSyncCommand(params: LoadMailsParams<Long>, type: RequestInitiator, isFullSync: Boolean): SyncMailItemsCommand<*, *, *> {
        // The event is logged each time a command is created, before it runs: ServerRequest_Update
        // for a full sync, ServerRequest_GetMore otherwise.
        MailAppDependencies.getAnalytics(context).logServerRequest(StrategyEventEvaluator().evaluate(isFullSync))
        return SyncCommandBuilder.from(context).withRequestInitiator(type).createSyncSmartCommand(params)
    }

    override fun onCommandComplete(params: LoadMailsParams<Long>, command: Command<*, *>, isFullSync: Boolean) {
        // containerId is the folder id here, since the strategy is typed on Long.
        if (isFullSync){
            dataManager.onFolderSynced(params.containerId)
        } else {
            dataManager.notifyResourceChanged(MailMessage.getContentUri(params.account))
        }
    }
}
