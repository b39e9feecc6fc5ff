/*
 * Builds the database load command for a folder's mail list and names the content types that
 * concern it. createCommand works out whether threads apply to the params' folder and profile and
 * passes that flag to LoadMailEntities. getContentTypes lists folder, mail message, thread
 * representation and meta thread types, the last three in both dir and item form.
 */
package ru.pelraro.logic.repository.strategy.database

import android.content.Context

import ru.pelraro.data.cmd.database.LoadMailEntities
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.cmd.LoadMailsParams
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity

internal class MailEntitiesInFolderDatabaseLoadStrategy(
    private val context: Context,
    private val isThreadedByDefault: Boolean
) : DatabaseLoadStrategy<Long> {

    override fun createCommand(params: LoadMailsParams<Long>): Command<*, *> {
        return LoadMailEntities(context, params, shouldUseThreads(params.containerId, params.mailboxContext))
    }

    private fun shouldUseThreads(folderId: Long, mailboxContext: MailboxContext): Boolean {
        // Same rule as the cache strategy: threads apply only to an incoming folder, when
        // threading is on by default and the profile's thread preference is enabled.
        return MailBoxFolder.isIncoming(folderId) && isThreadedByDefault &&
                ThreadPreferenceActivity.isThreadsEnabled(context, mailboxContext.profile)
    }

    override fun getContentTypes(): Array<String> {
        return arrayOf("vnd.android.cursor.dir/vnd.com.my.mailbox.content.folder",
                "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mail_message",
                "vnd.android.cursor.item/vnd.com.my.mailbox.content.mail_message",
                "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mail_thread_representation",
                "vnd.android.cursor.item/vnd.com.my.mailbox.content.mail_thread_representation",
                "vnd.android.cursor.dir/vnd.com.my.mailbox.content.meta_threads",
                "vnd.android.cursor.item/vnd.com.my.mailbox.content.meta_threads")
    }
}
