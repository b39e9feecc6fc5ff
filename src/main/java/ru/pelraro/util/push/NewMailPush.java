/*
 * An ORMLite row of the table new_mail_push. The public constructor sets the account, message and
 * folder. The request fields start at zero, and this class changes them only through their
 * setters.
 */
package ru.pelraro.util.push;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A push that told of a new message, and how often the message was requested since.
 */
@DatabaseTable(tableName = "new_mail_push")
public class NewMailPush {
    /**
     * generatedId has the database assign the id on insert; a new object holds 0 until it is
     * created.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "profile_id")
    private String profileId;
    @DatabaseField(columnName = "message_id")
    private String messageId;
    @DatabaseField(columnName = "folder_id")
    private long folderId;
    @DatabaseField(columnName = "last_requested_time")
    private long lastRequestedTime;
    /**
     * Starts at 0, and this class never increments it; callers set the new count through
     * setRequestExecutedCount.
     */
    @DatabaseField(columnName = "request_executed_count")
    private int requestExecutedCount;

    /**
     * ORMLite needs a no-argument constructor to build the rows it reads. Being package-private,
     * it leaves other packages with the three-argument constructor.
     */
    NewMailPush() {
    }

    public NewMailPush(String profileId, String messageId, long folderId) {
        this.profileId = profileId;
        this.messageId = messageId;
        this.folderId = folderId;
    }

    public String getProfileId() {
        return profileId;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setLastRequestedTime(long lastRequestedTime) {
        this.lastRequestedTime = lastRequestedTime;
    }

    public int getRequestExecutedCount() {
        return requestExecutedCount;
    }

    public void setRequestExecutedCount(int requestExecutedCount) {
        this.requestExecutedCount = requestExecutedCount;
    }
}
