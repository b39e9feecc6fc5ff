package ru.pelraro.data.entities;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A mail of an account's folder, and the thread it belongs to.
 */
@DatabaseTable(tableName = MailMessage.TABLE_NAME)
public class MailMessage {
    public static final String TABLE_NAME = "mail_message";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_FOLDER_ID = "folder_id";
    public static final String COL_NAME_MAIL_THREAD_ID = "mail_thread_id";

    @DatabaseField(columnName = "_id", generatedId = true)
    private int generatedId;
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    private String account;
    @DatabaseField(columnName = COL_NAME_FOLDER_ID)
    private long folderId;
    @DatabaseField(columnName = COL_NAME_MAIL_THREAD_ID)
    private String mailThreadId;

    MailMessage() {
    }

    public MailMessage(String account, long folderId, String mailThreadId) {
        this.account = account;
        this.folderId = folderId;
        this.mailThreadId = mailThreadId;
    }

    public static Uri getContentUri(String account) {
        return MailThread.CONTENT_URI.buildUpon().appendPath(account).appendPath(TABLE_NAME).build();
    }
}
