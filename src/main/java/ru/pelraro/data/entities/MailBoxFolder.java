/*
 * Holds an immutable folder record and the fixed numeric ids the app gives folders. Real folders
 * use ids 0 to 10, and virtual ones use negative ids. Static predicates classify a folder by
 * comparing its id with these constants. The MailBoxFolderEntry overloads delegate to the id-only
 * checks or repeat the same comparison.
 */
package ru.pelraro.data.entities;

import ru.pelraro.logic.content.MailBoxFolderEntry;

/**
 * A mail folder, and what the app's folder ids mean.
 */
public class MailBoxFolder implements MailBoxFolderEntry {
    /**
     * These ids are compared with server folder ids in every predicate below, so changing one
     * changes how that folder is classified everywhere.
     */
    public static final long ID_INBOX = 0;
    public static final long ID_SPAM = 1;
    public static final long ID_TRASH = 2;
    public static final long ID_DRAFTS = 3;
    public static final long ID_OUTBOX = 4;
    public static final long ID_TO_MYSELF = 5;
    public static final long ID_SENT = 6;
    public static final long ID_ALL_MAIL = 7;
    public static final long ID_DISCOUNTS = 8;
    public static final long ID_MAILINGS = 9;
    public static final long ID_SOCIALS = 10;
    /**
     * Virtual folders gather the mails of the other folders by a mark.
     */
    public static final long ID_VIRTUAL_FLAGGED = -1;
    public static final long ID_VIRTUAL_UNREAD = -2;
    public static final long ID_VIRTUAL_WITH_ATTACHMENTS = -3;

    /**
     * All fields are final, so a folder never changes once parsed.
     */
    private final long id;
    private final int messagesCount;
    private final String name;
    private final boolean accessRestricted;

    /**
     * A folder built this way has a null name and is not access-restricted.
     */
    public MailBoxFolder(long id, int messagesCount) {
        this(id, messagesCount, null, false);
    }

    public MailBoxFolder(long id, int messagesCount, String name, boolean accessRestricted) {
        this.id = id;
        this.messagesCount = messagesCount;
        this.name = name;
        this.accessRestricted = accessRestricted;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getMessagesCount() {
        return messagesCount;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isAccessRestricted() {
        return accessRestricted;
    }

    /**
     * Only the inbox counts as incoming. To-myself and the virtual folders do not.
     */
    public static boolean isIncoming(long folderId) {
        return folderId == ID_INBOX;
    }

    public static boolean isToMyself(long folderId) {
        return folderId == ID_TO_MYSELF;
    }

    /**
     * Same check as the id overload, applied to the entry's id.
     */
    public static boolean isIncoming(MailBoxFolderEntry folder) {
        return isIncoming(folder.getId());
    }

    public static boolean isSpam(MailBoxFolderEntry folder) {
        return folder.getId() == ID_SPAM;
    }

    public static boolean isSent(MailBoxFolderEntry folder) {
        return folder.getId() == ID_SENT;
    }

    public static boolean isDraft(MailBoxFolderEntry folder) {
        return folder.getId() == ID_DRAFTS;
    }

    public static boolean isTrash(MailBoxFolderEntry folder) {
        return folder.getId() == ID_TRASH;
    }

    public static boolean isAllMail(MailBoxFolderEntry folder) {
        return folder.getId() == ID_ALL_MAIL;
    }

    public static boolean isVirtualFlagged(MailBoxFolderEntry folder) {
        return folder.getId() == ID_VIRTUAL_FLAGGED;
    }

    public static boolean isVirtualUnread(MailBoxFolderEntry folder) {
        return folder.getId() == ID_VIRTUAL_UNREAD;
    }

    public static boolean isVirtualWithAttachments(MailBoxFolderEntry folder) {
        return folder.getId() == ID_VIRTUAL_WITH_ATTACHMENTS;
    }

    public static boolean isDiscounts(MailBoxFolderEntry folder) {
        return folder.getId() == ID_DISCOUNTS;
    }

    public static boolean isMailings(MailBoxFolderEntry folder) {
        return folder.getId() == ID_MAILINGS;
    }

    public static boolean isSocials(MailBoxFolderEntry folder) {
        return folder.getId() == ID_SOCIALS;
    }

    public static boolean isOutbox(MailBoxFolderEntry folder) {
        return folder.getId() == ID_OUTBOX;
    }

    public static boolean isToMyself(MailBoxFolderEntry folder) {
        return isToMyself(folder.getId());
    }

    /**
     * Mails are grouped into threads everywhere but in spam, trash, drafts and the outbox.
     */
    public static boolean isThreadEnabled(long folderId) {
        // A blacklist, so unknown and virtual ids count as threaded. For example, sent (6) or
        // unread (-2) gives true, and spam (1) gives false.
        return folderId != ID_SPAM && folderId != ID_TRASH && folderId != ID_DRAFTS && folderId != ID_OUTBOX;
    }
}
