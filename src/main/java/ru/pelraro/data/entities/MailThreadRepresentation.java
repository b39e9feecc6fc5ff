/*
 * Maps one thread-in-folder row for ORMLite and doubles as a Parcelable list item. It links to its
 * MailThread both by a foreign column and by a plain thread-id column. Parcelling can carry the
 * parent thread along. The writer asks the thread to omit this representation, and the reader adds
 * it back into the thread's list, so the object graph survives without infinite recursion.
 * Identity for equality, hashing and getId is the thread and folder data, so representations of
 * one thread in several folders share getId.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailListItemVisitor;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.OrderStatus;

/**
 * A thread's presence in one folder: its subject, counts and last message there (its snippet, date
 * and order status). Equality covers these values, not the row id or the thread. In a mail list it
 * stands for its thread.
 */
@DatabaseTable(tableName = MailThreadRepresentation.TABLE_NAME)
public class MailThreadRepresentation implements Parcelable, Serializable, MailListItem<String>, OrderStatus {
    public static final String TABLE_NAME = "mail_thread_representation";
    public static final String COL_NAME_MAIL_THREAD_ID = "mail_thread_id";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_FOLDER_ID = "folder_id";
    public static final String COL_NAME_DATE = "date";
    public static final String COL_NAME_ORDER_STATUS = "order_status";

    /**
     * This fixes the Serializable version, so changing the field set without changing it can break
     * reading older serialized forms.
     */
    private static final long serialVersionUID = 1L;

    @DatabaseField(columnName = "_id", generatedId = true)
    private int generatedId;
    /**
     * ORMLite stores the thread's id in this indexed column. On read, the object is filled only as
     * far as ORMLite's foreign settings allow.
     */
    @DatabaseField(columnName = "mail_thread", foreign = true, index = true)
    private MailThread mailThread;
    @DatabaseField(columnName = COL_NAME_MAIL_THREAD_ID)
    private String mailThreadId;
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    private String account;
    @DatabaseField(columnName = COL_NAME_FOLDER_ID)
    private long folderId;
    @DatabaseField(columnName = "subject")
    private String subject;
    @DatabaseField(columnName = "length")
    private int messagesCount;
    @DatabaseField(columnName = "flagged_count")
    private int flaggedCount;
    @DatabaseField(columnName = "unread")
    private boolean unread;
    @DatabaseField(columnName = "last_message_id")
    private String lastMessageId;
    @DatabaseField(columnName = "snippet")
    private String snippet;
    @DatabaseField(columnName = COL_NAME_DATE)
    private long date;
    @DatabaseField(columnName = COL_NAME_ORDER_STATUS)
    private String orderStatus;
    @DatabaseField(columnName = "order_extend_status")
    private String orderExtendStatus;

    /**
     * This field is not a column. It is true by default, so a representation parcels its thread
     * unless setParcelParent(false) was called.
     */
    private boolean parcelParent = true;

    public static final Parcelable.Creator<MailThreadRepresentation> CREATOR = new Parcelable.Creator<MailThreadRepresentation>() {
        public MailThreadRepresentation createFromParcel(Parcel in) {
            return new MailThreadRepresentation(in);
        }

        public MailThreadRepresentation[] newArray(int size) {
            return new MailThreadRepresentation[size];
        }
    };

    /**
     * The no-argument constructor lets ORMLite create instances when reading rows.
     */
    MailThreadRepresentation() {
    }

    public MailThreadRepresentation(String mailThreadId, String account, long folderId, String subject,
                                    int messagesCount, int flaggedCount, boolean unread, String lastMessageId) {
        this.mailThreadId = mailThreadId;
        this.account = account;
        this.folderId = folderId;
        this.subject = subject;
        this.messagesCount = messagesCount;
        this.flaggedCount = flaggedCount;
        this.unread = unread;
        this.lastMessageId = lastMessageId;
    }

    /**
     * This copies the row id and shares the same MailThread object rather than copying it.
     * parcelParent is not copied, so the copy starts at true.
     */
    public MailThreadRepresentation(MailThreadRepresentation other) {
        this(other.mailThreadId, other.account, other.folderId, other.subject, other.messagesCount,
                other.flaggedCount, other.unread, other.lastMessageId);
        generatedId = other.generatedId;
        mailThread = other.mailThread;
        setLastMessage(other.snippet, other.date, other.orderStatus, other.orderExtendStatus);
    }

    /**
     * Reads what writeToParcel wrote; a parcelled thread gets this representation back.
     */
    private MailThreadRepresentation(Parcel in) {
        // Reads must follow writeToParcel's order exactly: the eight constructor values, then the
        // four last-message values, then the row id and the thread flag.
        this(in.readString(), in.readString(), in.readLong(), in.readString(), in.readInt(), in.readInt(),
                in.readByte() == 1, in.readString());
        setLastMessage(in.readString(), in.readLong(), in.readString(), in.readString());
        generatedId = in.readInt();
        // The flag is the writer's withThread, not its parcelParent. A writer with parcelParent
        // true but no thread writes 0, so the reader ends with false and a null thread.
        parcelParent = in.readInt() == 1;
        if (parcelParent) {
            mailThread = in.readParcelable(MailThread.class.getClassLoader());
            // The list is assumed mutable. This restores the representation the writer told the
            // thread to skip.
            mailThread.getMailThreadRepresentations().add(this);
        }
    }

    /**
     * The URI is MailThread.CONTENT_URI followed by the account and "mail_thread_representation".
     */
    public static Uri getContentUri(String account) {
        return MailThread.CONTENT_URI.buildUpon().appendPath(account).appendPath(TABLE_NAME).build();
    }

    @Override
    public Integer getGeneratedId() {
        return generatedId;
    }

    @Override
    public void setGeneratedId(Integer generatedId) {
        this.generatedId = generatedId;
    }

    @Override
    public String getId() {
        // The id is the thread id, not a per-folder key, so it is the same for each folder's
        // representation of a thread.
        return mailThreadId;
    }

    @Override
    public void setId(String id) {
        mailThreadId = id;
    }

    /**
     * The last message of the thread in this folder: its snippet, date and order status.
     */
    public void setLastMessage(String snippet, long date, String orderStatus, String orderExtendStatus) {
        this.snippet = snippet;
        this.date = date;
        this.orderStatus = orderStatus;
        this.orderExtendStatus = orderExtendStatus;
    }

    public MailThread getMailThread() {
        return mailThread;
    }

    public void setMailThread(MailThread mailThread) {
        this.mailThread = mailThread;
    }

    public String getMailThreadId() {
        return mailThreadId;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getSubject() {
        return subject;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public int getFlaggedCount() {
        return flaggedCount;
    }

    public boolean isFlagged() {
        // A count of 0 means not flagged. For example, flagged = 2 gives true.
        return flaggedCount > 0;
    }

    public boolean isUnread() {
        return unread;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public String getAccount() {
        return account;
    }

    public String getSnippet() {
        return snippet;
    }

    public long getDate() {
        return date;
    }

    @Override
    public String getOrderStatus() {
        return orderStatus;
    }

    @Override
    public String getOrderExtendStatus() {
        return orderExtendStatus;
    }

    @Override
    public <T> T acceptVisitor(MailListItemVisitor<T> visitor) {
        // The visitor receives the parent thread rather than this representation. With no thread
        // set, it receives null.
        return visitor.visitThread(mailThread);
    }

    /**
     * Spam and trash, whose flags don't count for the thread.
     */
    public boolean isOutlawFolder() {
        // Only spam (1) and trash (2) count. All other ids, virtual ones included, give false.
        return folderId == MailBoxFolder.ID_SPAM || folderId == MailBoxFolder.ID_TRASH;
    }

    /**
     * Sets whether writeToParcel also writes the thread, and returns the previous setting.
     */
    public boolean setParcelParent(boolean parcelParent) {
        // Returning the old value lets a caller switch parcelling off for one write and restore it
        // afterwards.
        boolean old = this.parcelParent;
        this.parcelParent = parcelParent;
        return old;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mailThreadId);
        dest.writeString(account);
        dest.writeLong(folderId);
        dest.writeString(subject);
        dest.writeInt(messagesCount);
        dest.writeInt(flaggedCount);
        dest.writeByte((byte) (unread ? 1 : 0));
        dest.writeString(lastMessageId);
        dest.writeString(snippet);
        dest.writeLong(date);
        dest.writeString(orderStatus);
        dest.writeString(orderExtendStatus);
        dest.writeInt(generatedId);
        // The thread is written only when it is both wanted and present.
        boolean withThread = parcelParent && mailThread != null;
        dest.writeInt(withThread ? 1 : 0);
        if (withThread) {
            // The thread leaves this representation out, which the reader adds back.
            mailThread.setSkipReprIndexParcel(this);
            // The thread is written after all of this representation's own fields, which matches
            // the reader reading it last.
            dest.writeParcelable(mailThread, flags);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MailThreadRepresentation)) {
            return false;
        }
        MailThreadRepresentation that = (MailThreadRepresentation) o;
        // This leaves out generatedId, mailThread and parcelParent, so a copy or a parcelled
        // instance equals its source, and a stored row equals a freshly parsed one with the same
        // values.
        return folderId == that.folderId
                && messagesCount == that.messagesCount
                && flaggedCount == that.flaggedCount
                && unread == that.unread
                && Objects.equals(mailThreadId, that.mailThreadId)
                && Objects.equals(account, that.account)
                && Objects.equals(subject, that.subject)
                && Objects.equals(lastMessageId, that.lastMessageId)
                && Objects.equals(snippet, that.snippet)
                && date == that.date
                && Objects.equals(orderStatus, that.orderStatus)
                && Objects.equals(orderExtendStatus, that.orderExtendStatus);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields compared in equals, so any field added to one must be added to
        // both.
        return Objects.hash(mailThreadId, account, folderId, subject, messagesCount, flaggedCount, unread, lastMessageId,
                snippet, date, orderStatus, orderExtendStatus);
    }
}
