/*
 * Gives the folder list adapter its row layout and a drawable for each folder entry. The
 * superclass gets the leeloo row layout and false as its last argument, and getFolderIcon maps
 * each entry to an icon.
 */
package ru.pelraro.ui.fragments.adapter.folders

import android.content.Context
import com.my.mail.R
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.MailBoxFolderEntry

/**
 * Rows use the leeloo folder list item layout, without a clean button.
 */
class LeelooFoldersAdapter(
    context: Context,
    cleanListener: FoldersAdapter.FolderCleanButtonPressedListener<MailBoxFolderEntry>
) : FoldersAdapter(
    context,
    cleanListener,
    R.layout.leeloo_folder_list_item,
    false
) {

    /**
     * Branches are tested top to bottom and the first match wins, so a folder that fits several
     * checks gets the earliest icon.
     */
    override fun getFolderIcon(folder: MailBoxFolderEntry): Int {
        return when {
            // Restricted access is checked first, so a locked inbox or spam folder shows the lock
            // icon instead of its own.
            folder.isAccessRestricted -> {
                R.drawable.leeloo_ic_folder_lock
            }
            MailBoxFolder.isIncoming(folder) -> {
                R.drawable.leeloo_ic_folder_inbox
            }
            MailBoxFolder.isSpam(folder) -> {
                R.drawable.leeloo_ic_folder_spam
            }
            MailBoxFolder.isSent(folder) -> {
                R.drawable.leeloo_ic_folder_sent
            }
            MailBoxFolder.isDraft(folder) -> {
                R.drawable.leeloo_ic_folder_drafts
            }
            MailBoxFolder.isTrash(folder) -> {
                R.drawable.leeloo_ic_folder_trash
            }
            MailBoxFolder.isAllMail(folder) -> {
                R.drawable.leeloo_ic_folder_archive
            }
            MailBoxFolder.isVirtualFlagged(folder) -> {
                R.drawable.leeloo_ic_folder_flagged
            }
            MailBoxFolder.isVirtualUnread(folder) -> {
                R.drawable.leeloo_ic_folder_unread
            }
            MailBoxFolder.isVirtualWithAttachments(folder) -> {
                R.drawable.leeloo_ic_folder_attachments
            }
            MailBoxFolder.isDiscounts(folder) -> {
                R.drawable.ic_folder_discounts
            }
            MailBoxFolder.isMailings(folder) -> {
                R.drawable.leeloo_ic_folder_mailings
            }
            MailBoxFolder.isSocials(folder) -> {
                R.drawable.leeloo_ic_folder_users
            }
            MailBoxFolder.isOutbox(folder) -> {
                R.drawable.leeloo_ic_folder_outbox
            }
            MailBoxFolder.isToMyself(folder) -> {
                R.drawable.leeloo_ic_folder_to_myself
            }
            else -> {
                // Any folder matching none of the checks gets the generic folder icon.
                R.drawable.leeloo_ic_folder
            }
        }
    }
}
