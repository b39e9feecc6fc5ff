/*
 * Maps a mail row for ORMLite, keyed by a generated "_id" separate from the server's message id.
 * Rows are scoped by account, folder and thread id. Payment meta is stored as raw JSON text and
 * parsed again on each read. In a mail list, a message dispatches to the visitor's message branch.
 */
package ru.pelraro.data.entities;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.cmd.server.parser.MailPaymentsMetaParser;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailListItemVisitor;
import ru.pelraro.logic.content.MailPaymentsMeta;

/**
 * A mail of an account's folder, and the thread it belongs to (none for a mail outside threads).
 */
@DatabaseTable(tableName = MailMessage.TABLE_NAME)
public class MailMessage implements MailListItem<String> {
    /**
     * The column-name constants let queries name the same columns that the annotations declare.
     */
    public static final String TABLE_NAME = "mail_message";
    public static final String COL_NAME_ID = "message_id";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_FOLDER_ID = "folder_id";
    public static final String COL_NAME_MAIL_THREAD_ID = "mail_thread_id";
    public static final String COL_NAME_FROM = "from_address";
    public static final String COL_NAME_DATE = "date";

    /**
     * ORMLite fills this on insert. The server message id is kept in its own column.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private int generatedId;
    @DatabaseField(columnName = COL_NAME_ID)
    private String id;
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    private String account;
    @DatabaseField(columnName = COL_NAME_FOLDER_ID)
    private long folderId;
    @DatabaseField(columnName = COL_NAME_MAIL_THREAD_ID)
    private String mailThreadId;
    @DatabaseField(columnName = COL_NAME_FROM)
    private String from;
    @DatabaseField(columnName = "subject")
    private String subject;
    @DatabaseField(columnName = "snippet")
    private String snippet;
    @DatabaseField(columnName = COL_NAME_DATE)
    private long date;
    @DatabaseField(columnName = "unread")
    private boolean unread;
    /**
     * The payment meta JSON as the server sent it, kept only when MailPaymentsMetaParser accepts it.
     */
    @DatabaseField(columnName = "payments_meta")
    private String paymentsMeta;

    /**
     * The no-argument constructor lets ORMLite create instances when reading rows.
     */
    MailMessage() {
    }

    /**
     * The id and content fields stay null, and the date stays 0, until set.
     */
    public MailMessage(String account, long folderId, String mailThreadId) {
        this.account = account;
        this.folderId = folderId;
        this.mailThreadId = mailThreadId;
    }

    public MailMessage(String id, String account, long folderId, String mailThreadId, String from, String subject,
                       String snippet, long date, boolean unread, String paymentsMeta) {
        // Delegates first, so the account, folder and thread are set the same way in both
        // constructors.
        this(account, folderId, mailThreadId);
        this.id = id;
        this.from = from;
        this.subject = subject;
        this.snippet = snippet;
        this.date = date;
        this.unread = unread;
        this.paymentsMeta = paymentsMeta;
    }

    public static Uri getContentUri(String account) {
        // The URI is MailThread.CONTENT_URI followed by the account and "mail_message". It has the
        // same layout as MailThreadRepresentation's URI, differing only in the table segment.
        return MailThread.CONTENT_URI.buildUpon().appendPath(account).appendPath(TABLE_NAME).build();
    }

    @Override
    public Integer getGeneratedId() {
        return generatedId;
    }

    @Override
    public void setGeneratedId(Integer generatedId) {
        // The value is unboxed into an int field, so it must not be null.
        this.generatedId = generatedId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getMailThreadId() {
        return mailThreadId;
    }

    public String getFrom() {
        return from;
    }

    public String getSubject() {
        return subject;
    }

    public String getSnippet() {
        return snippet;
    }

    public long getDate() {
        return date;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * The mail's payment data, or null when it has none.
     */
    public MailPaymentsMeta getPaymentsMeta() {
        try {
            // The stored string is parsed again on every call. Text that is not valid JSON gives
            // null instead of an exception, and so does anything MailPaymentsMetaParser turns into
            // null.
            return paymentsMeta == null ? null : MailPaymentsMetaParser.INSTANCE.parse(new JSONObject(paymentsMeta));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public <T> T acceptVisitor(MailListItemVisitor<T> visitor) {
        // A message dispatches to visitMessage with itself.
        return visitor.visitMessage(this);
    }
}
