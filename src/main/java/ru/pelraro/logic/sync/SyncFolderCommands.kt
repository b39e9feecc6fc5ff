package ru.pelraro.logic.sync

import android.content.Context
import org.json.JSONObject
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.cmd.server.parser.MetaThreadParser
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.ExecutorSelector

/**
 * Syncs the mails of a container (a folder or a thread) at the path given.
 */
class SyncMessagesCommand<C>(context: Context, params: LoadMailsParams<C>, initiator: RequestInitiator, override val path: String)
    : SyncMailItemsCommand<C, MailMessage, Int>(context, params, initiator) {

    override fun merge(response: JSONObject, selector: ExecutorSelector) = mergeMessages(response, selector)
}

/**
 * Syncs the threads of a folder with their order data.
 */
class SyncThreadsCommand(context: Context, params: LoadMailsParams<Long>, initiator: RequestInitiator)
    : SyncMailItemsCommand<Long, MailThread, Int>(context, params, initiator) {
    override val path = folderPath(params.containerId)

    override fun merge(response: JSONObject, selector: ExecutorSelector) = mergeThreads(response, selector, params)
}

/**
 * Syncs all the items of a folder: its threads, its mails, and its meta threads, which go to the
 * cache.
 */
class SyncSmartCommand(context: Context, params: LoadMailsParams<Long>, initiator: RequestInitiator)
    : SyncMailItemsCommand<Long, MailListItem<*>, String>(context, params, initiator) {
    override val path = folderPath(params.containerId)

    override fun merge(response: JSONObject, selector: ExecutorSelector): Boolean {
        CommonDataManager.from(context).cache.metaThreadsCache.all =
            parseAll(response.optJSONArray("meta_threads"), MetaThreadParser(params.containerId))
        return mergeThreads(response, selector, params) && mergeMessages(response, selector)
    }
}
