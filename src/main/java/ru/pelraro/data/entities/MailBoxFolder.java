package ru.pelraro.data.entities;

/**
 * A mail folder, and what the app's folder ids mean.
 */
public class MailBoxFolder {
    public static final long ID_INBOX = 0;
    public static final long ID_SPAM = 1;
    public static final long ID_TRASH = 2;
    public static final long ID_DRAFTS = 3;
    public static final long ID_OUTBOX = 4;
    public static final long ID_TO_MYSELF = 5;

    private final long id;
    private final int messagesCount;

    public MailBoxFolder(long id, int messagesCount) {
        this.id = id;
        this.messagesCount = messagesCount;
    }

    public long getId() {
        return id;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public static boolean isIncoming(long folderId) {
        return folderId == ID_INBOX;
    }

    public static boolean isToMyself(long folderId) {
        return folderId == ID_TO_MYSELF;
    }

    /**
     * Mails are grouped into threads everywhere but in spam, trash, drafts and the outbox.
     */
    public static boolean isThreadEnabled(long folderId) {
        return folderId != ID_SPAM && folderId != ID_TRASH && folderId != ID_DRAFTS && folderId != ID_OUTBOX;
    }
}
