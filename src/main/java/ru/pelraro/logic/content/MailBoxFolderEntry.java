package ru.pelraro.logic.content;

/**
 * A folder as the folder list shows it.
 */
public interface MailBoxFolderEntry {
    long getId();

    String getName();

    int getMessagesCount();

    /**
     * A folder whose mails are behind a lock.
     */
    boolean isAccessRestricted();
}
