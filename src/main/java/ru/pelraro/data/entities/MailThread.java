/*
 * MailThread is a database entity for one mail thread, unique per thread id and account pair,
 * which owns eagerly loaded collections of per-folder representations and order items. Totals and
 * the flagged state are derived from those representations, so a thread can be queried per folder
 * without separate lookups. For passing between components it writes itself and its children to a
 * Parcel field by field, and the Parcel constructor reads them back in that same order and
 * reattaches each child to the new thread. Before a write, one representation and one order item
 * can each be marked to be left out. mapFrom copies every persisted field from one thread onto
 * another.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.data.dao.UpdatableObjectsDao;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailListItemVisitor;
import ru.pelraro.logic.content.MailPriority;

@DatabaseTable(daoClass = UpdatableObjectsDao.class, tableName = MailThread.TABLE_NAME)
public class MailThread implements
        Parcelable,
        BaseColumns,
        Serializable, Comparable<MailThread>,
        EntityMapper<MailThread>,
        MailListItem<String>
{
    public static final String TABLE_NAME = "mail_thread";
    public static final String ID_INDEX = "mail_thread_id_index";
    public static final String COL_NAME_REPRESENTATIONS = "mail_thread_representations";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_PRIORITY = "priority";
    public static final String COL_NAME_LENGTH = "length";
    public static final String COL_NAME_LAST_MODIFIED = "mail_thread_last_modified";
    public static final String COL_NAME_SNOOZE_DATE = "snooze_date";
    public static final String COL_NAME_DELIVERY_DATE = "delivery_date";
    public static final String COL_NAME_ORDER_URL = "order_url";
    public static final String COL_NAME_ORDER_SHOP_URL = "order_shop_url";
    public static final String COL_NAME_ORDER_ITEM = "order_item";

    /**
     * Together with the account column this forms a unique combination, so one thread id may recur
     * across accounts but only once per account.
     */
    @DatabaseField(columnName = _ID, dataType = DataType.STRING, uniqueCombo = true)
    private String mId;
    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true)
    private String accountName;
    @DatabaseField(columnName = COL_NAME_PRIORITY, dataType = DataType.ENUM_STRING)
    private MailPriority mPriority;
    @DatabaseField(columnName = COL_NAME_LENGTH)
    private int mMessagesCount;
    @DatabaseField(columnName = COL_NAME_SNOOZE_DATE)
    private long mSnoozeDate;
    @DatabaseField(columnName = COL_NAME_DELIVERY_DATE)
    private long mDeliveryDate;
    @DatabaseField(columnName = COL_NAME_ORDER_URL)
    @Nullable
    private String mOrderUrl;
    @DatabaseField(columnName = COL_NAME_ORDER_SHOP_URL)
    @Nullable
    private String mOrderShopUrl;
    /**
     * Loaded eagerly, so representations are present as soon as the thread is read and the folder
     * lookups below need no further query.
     */
    @ForeignCollectionField(eager = true, columnName = COL_NAME_REPRESENTATIONS)
    @NonNull
    private Collection<MailThreadRepresentation> mMailThreadRepresentations = new HashSet<>();
    @ForeignCollectionField(eager = true, columnName = COL_NAME_ORDER_ITEM)
    @NonNull
    private Collection<OrderItemImpl> mOrderItems = new HashSet<>();
    /**
     * Starts at 1, the same value resetLastModified restores.
     */
    @DatabaseField(columnName = COL_NAME_LAST_MODIFIED)
    private long mLastModified = 1;

    /**
     * Database-generated row key, separate from the string thread id in mId; it is also written
     * first to the Parcel and copied by mapFrom.
     */
    @DatabaseField(columnName = "id", generatedId = true, indexName = ID_INDEX)
    int _id;

    /**
     * Iteration positions of a child to leave out of the next Parcel write; -1 means write every
     * child.
     */
    private int mSkipReprIndexParcel = -1;
    private int mSkipOrderItemIndexParcel = -1;

    private static final long serialVersionUID = -3185802076434225430L;

    public static final Uri CONTENT_URI = Uri.parse("content://com.my.mailbox.content/account");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mail_thread";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.my.mailbox.content.mail_thread";

    public static final Parcelable.Creator<MailThread> CREATOR = new Parcelable.Creator<MailThread>() {
        public MailThread createFromParcel(Parcel in) {
            return new MailThread(in);
        }

        public MailThread[] newArray(int size) {
            return new MailThread[size];
        }
    };

    public MailThread() {
    }

    /**
     * Reads must follow writeToParcel exactly, field for field, or every later value is taken from
     * the wrong offset.
     */
    MailThread(Parcel in) {
        _id = in.readInt();
        mId = in.readString();
        accountName = in.readString();
        // Priority is preceded by a presence byte, so a null priority costs one byte and no
        // string; the name is read back with valueOf, so the written string has to be the
        // constant's name.
        boolean hasPriority = in.readByte() == 1;
        if (hasPriority) {
            mPriority = MailPriority.valueOf(in.readString());
        }
        mMessagesCount = in.readInt();
        mLastModified = in.readLong();
        // The skip indexes travel too, but the write already left those entries out, so the
        // restored thread skips nothing.
        in.readInt();
        in.readInt();
        mSnoozeDate = in.readLong();
        mDeliveryDate = in.readLong();
        mOrderUrl = in.readString();
        mOrderShopUrl = in.readString();

        // Representations come before order items because that is the order writeItemsToParcel
        // follows writeRepresToParcel.
        readRepresFromParcel(in);
        readOrderItemsFromParcel(in);
    }

    public MailThread(MailThread other) {
        mapFrom(other, this);
    }

    /**
     * Each restored representation is pointed back at this new thread.
     */
    private void readRepresFromParcel(Parcel in) {
        mMailThreadRepresentations = new HashSet<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            MailThreadRepresentation representation = in.readParcelable(MailThreadRepresentation.class.getClassLoader());
            representation.setMailThread(this);
            mMailThreadRepresentations.add(representation);
        }
    }

    /**
     * Same pattern as the representations: count first, then each item, with its back-reference
     * set to this thread.
     */
    private void readOrderItemsFromParcel(Parcel in) {
        mOrderItems = new HashSet<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            OrderItemImpl item = in.readParcelable(OrderItemImpl.class.getClassLoader());
            item.setMailThread(this);
            mOrderItems.add(item);
        }
    }

    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    @Override
    public void setGeneratedId(Integer _id) {
        this._id = _id;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public void setId(String id) {
        this.mId = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public MailPriority getPriority() {
        return mPriority;
    }

    public void setPriority(MailPriority priority) {
        this.mPriority = priority;
    }

    public void setMessagesCount(int messagesCount) {
        this.mMessagesCount = messagesCount;
    }

    public int getMessagesCount() {
        return mMessagesCount;
    }

    public long getSnoozeDate() {
        return mSnoozeDate;
    }

    public void setSnoozeDate(long snoozeDate) {
        this.mSnoozeDate = snoozeDate;
    }

    public long getDeliveryDate() {
        return mDeliveryDate;
    }

    public void setDeliveryDate(long deliveryDate) {
        this.mDeliveryDate = deliveryDate;
    }

    /**
     * Sums message counts only over folders that MailBoxFolder.isThreadEnabled accepts; with
     * representations holding 3 and 2 messages where only the first folder is enabled, the result
     * is 3, while mMessagesCount is a separately stored value.
     */
    public int getActualMessagesCount() {
        int count = 0;
        for (MailThreadRepresentation rep : mMailThreadRepresentations) {
            if (MailBoxFolder.isThreadEnabled(rep.getFolderId())) {
                count += rep.getMessagesCount();
            }
        }
        return count;
    }

    public Collection<MailThreadRepresentation> getMailThreadRepresentations() {
        return mMailThreadRepresentations;
    }

    public void setMailThreadRepresentations(Collection<MailThreadRepresentation> collection) {
        this.mMailThreadRepresentations = collection;
    }

    public MailThreadRepresentation getRepresentationByFolder(MailBoxFolder folder) {
        return getRepresentationByFolder(folder.getId());
    }

    /**
     * Returns the first representation whose folder id matches, or null when the thread has none
     * in that folder.
     */
    public MailThreadRepresentation getRepresentationByFolder(long folderId) {
        for (MailThreadRepresentation rep : mMailThreadRepresentations) {
            if (rep.getFolderId() == folderId) {
                return rep;
            }
        }
        return null;

    }

    /**
     * Same folder search as above, but yields an empty string instead of null when no
     * representation matches.
     */
    public String getLastMessageId(long folderId) {
        for (MailThreadRepresentation rep : mMailThreadRepresentations) {
            if (rep.getFolderId() == folderId) {
                return rep.getLastMessageId();
            }
        }
        return "";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MailThread)) {
            return false;
        } else {
            MailThread that = (MailThread) obj;
            // mId and accountName are dereferenced directly, so both must be set before comparing;
            // the child collections are compared by element counts, ignoring order.
            return mId.equals(that.mId)
                    && mLastModified == that.mLastModified
                    && accountName.equals(that.accountName)
                    && Objects.equals(mPriority, that.mPriority)
                    && mMessagesCount == that.mMessagesCount
                    && mSnoozeDate == that.mSnoozeDate
                    && CollectionUtils.isEqualCollection(mMailThreadRepresentations, that.mMailThreadRepresentations)
                    && CollectionUtils.isEqualCollection(mOrderItems, that.mOrderItems)
                    && Objects.equals(mOrderUrl, that.mOrderUrl)
                    && Objects.equals(mOrderShopUrl, that.mOrderShopUrl)
                    && Objects.equals(mDeliveryDate, that.mDeliveryDate);
        }
    }

    @Override
    public int hashCode() {
        // Uses a subset of the fields equals checks, so equal threads always get equal hashes.
        // Each collection is wrapped in a HashSet so the hash does not depend on the collection
        // type holding the children.
        int result = mId.hashCode();
        result = 31 * result + Objects.hashCode(accountName);
        result = 31 * result + mMessagesCount;
        result = 31 * result + Objects.hashCode(new HashSet<>(mMailThreadRepresentations));
        result = 31 * result + Objects.hashCode(mSnoozeDate);
        result = 31 * result + Objects.hashCode(mDeliveryDate);
        result = 31 * result + Objects.hashCode(mOrderUrl);
        result = 31 * result + Objects.hashCode(mOrderShopUrl);
        result = 31 * result + Objects.hashCode(new HashSet<>(mOrderItems));
        return result;
    }

    @Override
    public String toString() {
        String result = "MailThread{"
                + "_id=" + _id
                + ", mId='" + mId + '\''
                + ", accountName='" + accountName + '\''
                + ", mPriority=" + mPriority
                + ", mMessagesCount=" + mMessagesCount
                + ", mSnoozeDate=" + mSnoozeDate;

        // Each representation is shown with its identity hash, which tells apart distinct
        // instances that may compare equal.
        StringBuffer stringBuffer = new StringBuffer("{");
        for (MailThreadRepresentation rep : mMailThreadRepresentations) {
            stringBuffer.append("{");
            stringBuffer.append("instance=@").append(System.identityHashCode(rep));
            stringBuffer.append(", folderId=").append(rep.getFolderId());
            stringBuffer.append(", lastMessageId=").append(rep.getLastMessageId());
            stringBuffer.append("}");
        }
        result += ", mMailThreadRepresentations=" + stringBuffer.append("}").toString() + '}';
        return result;
    }

    @Override
    public int compareTo(MailThread another) {
        // Arguments are reversed, so sorting is descending by thread id: with ids "a" and "b", "b"
        // sorts first.
        return another.getId().compareTo(getId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field here must be read back by the Parcel constructor in the same order; the two skip
     * indexes are written even though the reader discards them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(_id);
        parcel.writeString(mId);
        parcel.writeString(accountName);
        parcel.writeByte((byte) (mPriority == null ? 0 : 1));
        if (mPriority != null) {
            parcel.writeString(mPriority.toString());
        }
        parcel.writeInt(mMessagesCount);
        parcel.writeLong(mLastModified);
        parcel.writeInt(mSkipReprIndexParcel);
        parcel.writeInt(mSkipOrderItemIndexParcel);
        parcel.writeLong(mSnoozeDate);
        parcel.writeLong(mDeliveryDate);
        parcel.writeString(mOrderUrl);
        parcel.writeString(mOrderShopUrl);
        writeRepresToParcel(parcel, flags);
        writeItemsToParcel(parcel, flags);
    }

    /**
     * The collection is copied to a list so a child can be dropped by position; remove here takes
     * an int, so it removes by index, not by value. The index is reset right away, so only this
     * one write leaves the child out.
     */
    private void writeRepresToParcel(Parcel dest, int flags) {
        List<MailThreadRepresentation> reps = new ArrayList<>(mMailThreadRepresentations);
        if (mSkipReprIndexParcel >= 0) {
            reps.remove(mSkipReprIndexParcel);
            mSkipReprIndexParcel = -1;
        }
        dest.writeInt(reps.size());
        // Each child's parent flag is cleared while it is written and then restored, so the live
        // object keeps its previous setting.
        for (MailThreadRepresentation rep : reps) {
            boolean old = rep.setParcelParent(false);
            dest.writeParcelable(rep, flags);
            rep.setParcelParent(old);
        }
    }

    /**
     * Mirrors writeRepresToParcel for order items, reading the old parent flag first because this
     * setter is used without a return value.
     */
    private void writeItemsToParcel(Parcel dest, int flags) {
        List<OrderItemImpl> items = new ArrayList<>(mOrderItems);
        if (mSkipOrderItemIndexParcel >= 0) {
            items.remove(mSkipOrderItemIndexParcel);
            mSkipOrderItemIndexParcel = -1;
        }
        dest.writeInt(items.size());
        for (OrderItemImpl item : items) {
            boolean old = item.getParcelParent();
            item.setParcelParent(false);
            dest.writeParcelable(item, flags);
            item.setParcelParent(old);
        }
    }

    public void setLastModified(long lastModified) {
        mLastModified = lastModified;
    }

    public long getLastModified() {
        return mLastModified;
    }

    /**
     * Returns the modification stamp to its initial value of 1.
     */
    public void resetLastModified() {
        setLastModified(1);
    }

    /**
     * Returns a fresh list, so callers can change it without touching the thread's own collection.
     */
    @NonNull
    public List<OrderItemImpl> getOrderItems() {
        return new ArrayList<>(mOrderItems);
    }

    public void setOrderItems(@NonNull Collection<OrderItemImpl> orderItems) {
        mOrderItems = orderItems;
    }

    @Nullable
    public String getOrderUrl() {
        return mOrderUrl;
    }

    public void setOrderUrl(@Nullable String orderUrl) {
        mOrderUrl = orderUrl;
    }

    @Nullable
    public String getOrderShopUrl() {
        return mOrderShopUrl;
    }

    public void setOrderShopUrl(@Nullable String orderShopUrl) {
        mOrderShopUrl = orderShopUrl;
    }

    /**
     * Representations for which isOutlawFolder is true are ignored; the result is true as soon as
     * any other representation has a positive flagged count.
     */
    public boolean isFlagged() {
        boolean res = false;
        Collection<MailThreadRepresentation> representations = this.getMailThreadRepresentations();
        for (MailThreadRepresentation representation : representations) {
            if (representation.isOutlawFolder()) {
                continue;
            }
            if (representation.getFlaggedCount() > 0) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * The index is the child's position in the collection's iteration order at this moment, so the
     * collection must not change before the next writeToParcel or a different child may be
     * dropped.
     */
    public void setSkipReprIndexParcel(MailThreadRepresentation value) {
        mSkipReprIndexParcel = indexOf(mMailThreadRepresentations, value);
    }

    public void setSkipOrderItemIndexParcel(OrderItemImpl value) {
        mSkipOrderItemIndexParcel = indexOf(mOrderItems, value);
    }

    /**
     * Matches by identity, not equals, and returns -1 when the exact instance is absent, in which
     * case the next write leaves nothing out.
     */
    private static <T> int indexOf(Collection<T> collection, T value) {
        int i = 0;
        for (T t : collection) {
            if (t == value) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public void mapFrom(MailThread from, MailThread to) {
        to._id = from.getGeneratedId();
        to.mId = from.getId();
        to.accountName = from.getAccountName();
        to.mPriority = from.getPriority();
        to.mMessagesCount = from.getMessagesCount();
        to.mLastModified = from.getLastModified();
        to.mMailThreadRepresentations = from.getMailThreadRepresentations();
        to.mSnoozeDate = from.getSnoozeDate();
        to.mDeliveryDate = from.getDeliveryDate();
        to.mOrderUrl = from.getOrderUrl();
        to.mOrderShopUrl = from.getOrderShopUrl();
        to.mOrderItems = from.getOrderItems();
    }

    @Override
    public <T> T acceptVisitor(MailListItemVisitor<T> visitor) {
        return visitor.visitThread(this);
    }
}
