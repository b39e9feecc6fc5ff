/*
 * Runs on the default executor and builds the list through the static union, which Java code can
 * also call without making a command. The result depends only on the lists and numbers passed in:
 * nothing is read from or written to storage.
 */
package ru.pelraro.logic.cmd

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector

/**
 * Merges a folder's mails, thread representations and meta threads into its list: the folder's
 * meta threads first, then the mails and threads, newest first; at most limit items in all.
 */
class UnionMailEntitiesInListCommand(params: Params) : Command<UnionMailEntitiesInListCommand.Params, List<MailListItem<*>>>(params) {

    override fun onExecute(selector: ExecutorSelector): List<MailListItem<*>> =
        union(params.messages, params.threads, params.metaThreads, params.folderId, params.limit)

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor = selector.selectDefault()

    class Params(
        val messages: ArrayList<MailMessage>,
        val threads: ArrayList<MailThreadRepresentation>,
        val metaThreads: ArrayList<MetaThread>,
        val folderId: Long,
        val limit: Int
    )

    companion object {
        @JvmStatic
        fun union(messages: List<MailMessage>, threads: List<MailThreadRepresentation>, metaThreads: List<MetaThread>,
                  folderId: Long, limit: Int): List<MailListItem<*>> {
            // Each mail and thread is paired with its date so both kinds sort on one key. The sort
            // is stable, so when a mail and a thread share a date the mail comes first.
            val dated = messages.map { it.date to it } + threads.map { it.date to it }
            // Meta threads of other folders are dropped. The rest keep their given order,
            // unsorted, ahead of every dated item, and take then cuts the whole list. With limit
            // 3, two meta threads and items dated 5, 9 and 7, the result is the two meta threads
            // and the item dated 9. A limit of 0 gives an empty list.
            return (metaThreads.filter { it.folderId == folderId } + dated.sortedByDescending { it.first }.map { it.second })
                .take(limit)
        }
    }
}
