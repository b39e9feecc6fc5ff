package ru.pelraro.logic.repository.strategy.network

import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.mailbox.cmd.Command

/**
 * Syncs a container's mail items with the mail server: a full sync (Update) from its start, or the
 * next page (GetMore).
 */
internal interface NetworkLoadStrategy<T> {
    fun createSyncCommand(params: LoadMailsParams<T>, type: RequestInitiator, isFullSync: Boolean): SyncMailItemsCommand<*, *, *>

    fun onCommandComplete(params: LoadMailsParams<T>, command: Command<*, *>, isFullSync: Boolean)
}
