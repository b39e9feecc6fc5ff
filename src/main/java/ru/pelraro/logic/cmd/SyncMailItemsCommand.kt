package ru.pelraro.logic.cmd

import android.content.Context
import android.preference.PreferenceManager
import com.my.mail.R
import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.MergeChunkToDb
import ru.pelraro.data.cmd.database.MergeMessages
import ru.pelraro.data.cmd.database.MergeResult
import ru.pelraro.data.cmd.database.MergeThreads
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.cmd.server.parser.JSONParser
import ru.pelraro.data.cmd.server.parser.MailBoxFolderParser
import ru.pelraro.data.cmd.server.parser.MailMessageParser
import ru.pelraro.data.cmd.server.parser.MailThreadParser
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThread
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.ServerRequests

/**
 * Syncs the mail items (T, keyed by ID) of a container (C) with the mail server: fetches the
 * container's page (the params' offset and limit) from the server, whose address is the setting
 * [SERVER_URL_KEY] (default shared preferences; by default R.string.mail_server_url), takes the
 * mailbox's folders from the response when it lists them, parses the items with the app's parsers
 * and merges them into the database, which drops what the page's span no longer holds. An
 * unreachable server or a failed merge fails the command.
 */
abstract class SyncMailItemsCommand<C, T, ID>(
    protected val context: Context,
    params: LoadMailsParams<C>,
    private val initiator: RequestInitiator
) : Command<LoadMailsParams<C>, CommandStatus<*>>(params) {

    /**
     * The container's path on the mail server.
     */
    protected abstract val path: String

    /**
     * Merges the response's items into the database; false when a merge failed.
     */
    protected abstract fun merge(response: JSONObject, selector: ExecutorSelector): Boolean

    override fun onExecute(selector: ExecutorSelector): CommandStatus<*> {
        val server = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(SERVER_URL_KEY, context.getString(R.string.mail_server_url))
        val query = "offset=${params.offset}&limit=${params.limit}&initiator=${initiator.name.lowercase()}"
        val response = JSONObject(String(ServerRequests.read(context, "$server$path?$query", REQUEST_NAME)))
        response.optJSONArray("folders")?.let {
            CommonDataManager.from(context).setFolders(parseAll<MailBoxFolder>(it, MailBoxFolderParser))
        }
        check(merge(response, selector)) { "Failed to merge $path" }
        return CommandStatus.OK<Any>()
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor = selector.selectDefault()

    protected fun mergeThreads(response: JSONObject, selector: ExecutorSelector, folderParams: LoadMailsParams<Long>): Boolean {
        val threads = parseAll<MailThread>(response.optJSONArray("threads"), MailThreadParser(params.account))
        val span = span(threads.map { it.id })
        return runMerge(MergeThreads(context, MergeThreads.Params(threads, folderParams.containerId, params.account,
            params.offset == 0, isLastPage(threads), span.first, span.second, true)), selector)
    }

    /**
     * Merges the response's mails; in a folder, those of the page's span that the server no longer
     * holds are removed.
     */
    protected fun mergeMessages(response: JSONObject, selector: ExecutorSelector): Boolean {
        val messages = parseAll<MailMessage>(response.optJSONArray("messages"), MailMessageParser(params.account))
        val folderId = params.containerId as? Long
        val span = if (folderId == null) null to null else span(messages.map { it.id })
        return runMerge(MergeMessages(context, MergeChunkToDb.Params(messages, params.account, params.offset == 0,
            isLastPage(messages), span.first, span.second), folderId), selector)
    }

    private fun isLastPage(items: List<*>) = params.limit == 0 || items.size < params.limit

    /**
     * The ids that the page covers, first the greater (the server lists a container's items
     * greatest id first): from the page's first item to its last, and open before it on the
     * container's first page and after it on its last. An empty later page covers nothing.
     */
    private fun span(ids: List<String>): Pair<String?, String?> =
        (if (params.offset == 0) MAX_ID else ids.firstOrNull()) to (if (isLastPage(ids)) MIN_ID else ids.lastOrNull())

    @Suppress("UNCHECKED_CAST")
    protected fun <R> parseAll(array: JSONArray?, parser: JSONParser): List<R> =
        (0 until (array?.length() ?: 0)).mapNotNull { parser.parse(array!!.getJSONObject(it)) as R? }

    private fun runMerge(merge: MergeChunkToDb<*, *, *>, selector: ExecutorSelector): Boolean {
        val response: AsyncDbHandler.CommonResponse<*, *> = merge.execute(selector).get()
        return when (val result = response.value) {
            is Boolean -> result
            is MergeResult<*> -> result.isSuccessful
            else -> false
        }
    }

    companion object {
        const val SERVER_URL_KEY = "mail_server_url"
        private const val REQUEST_NAME = "mail_sync"
        /** Bounds that hold every id. */
        private const val MIN_ID = ""
        private const val MAX_ID = "\uffff"

        @JvmStatic
        fun folderPath(folderId: Long) = "/mail/folder/$folderId.json"
    }
}
