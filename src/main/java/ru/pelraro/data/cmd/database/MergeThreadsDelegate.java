package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.logic.content.ContentMerger;

/**
 * Merges threads of an account, keyed by their string id: a new thread is inserted with its
 * representations, a changed one is updated in its stored row, and its representations are
 * matched by folder. The order data goes through the TransactionMetaDataMerger. Within the bounds
 * first and second (thread ids, first the greater), a thread of the container that the chunk no
 * longer holds leaves the container with its messages there.
 */
public class MergeThreadsDelegate implements ContentMerger.ContentMergerDelegate<String, MailThread> {
    private final Dao<MailThread, Integer> threadDao;
    private final Dao<MailThreadRepresentation, Integer> representationDao;
    private final Dao<MailMessage, Integer> messageDao;
    private final String account;
    private final long containerId;
    private final String first;
    private final String second;
    private final TransactionMetaDataMerger metaDataMerger;

    public MergeThreadsDelegate(Dao<MailThread, Integer> threadDao, Dao<MailThreadRepresentation, Integer> representationDao,
                                Dao<MailMessage, Integer> messageDao, String account, long containerId, String first,
                                String second, TransactionMetaDataMerger metaDataMerger) {
        this.threadDao = threadDao;
        this.representationDao = representationDao;
        this.messageDao = messageDao;
        this.account = account;
        this.containerId = containerId;
        this.first = first;
        this.second = second;
        this.metaDataMerger = metaDataMerger;
    }

    @Override
    public String getKey(MailThread item) {
        return item.getId();
    }

    @Override
    public List<MailThread> loadStored(Collection<String> keys) throws SQLException {
        return threadDao.queryBuilder().where()
                .eq(MailThread.COL_NAME_ACCOUNT, account)
                .and().in(MailThread._ID, keys)
                .query();
    }

    @Override
    public void insert(MailThread item) throws SQLException {
        threadDao.create(item);
        for (MailThreadRepresentation representation : item.getMailThreadRepresentations()) {
            representation.setMailThread(item);
            representationDao.create(representation);
        }
        metaDataMerger.replaceOrderItems(item.getOrderItems(), item);
    }

    @Override
    public void update(MailThread stored, MailThread item) throws SQLException {
        stored.setPriority(item.getPriority());
        stored.setMessagesCount(item.getMessagesCount());
        stored.setSnoozeDate(item.getSnoozeDate());
        stored.setDeliveryDate(item.getDeliveryDate());
        stored.setLastModified(item.getLastModified());
        metaDataMerger.copyMetaData(item, stored);
        threadDao.update(stored);
        for (MailThreadRepresentation representation : item.getMailThreadRepresentations()) {
            // One in a folder where the thread is stored already takes that row.
            MailThreadRepresentation old = stored.getRepresentationByFolder(representation.getFolderId());
            representation.setMailThread(stored);
            if (old == null) {
                representationDao.create(representation);
            } else {
                representation.setGeneratedId(old.getGeneratedId());
                representationDao.update(representation);
            }
        }
        metaDataMerger.replaceOrderItems(item.getOrderItems(), stored);
    }

    @Override
    public void removeMissing(Collection<String> keys) throws SQLException {
        if (first == null || second == null) {
            return;
        }
        List<MailThreadRepresentation> inRange = representationDao.queryBuilder().where()
                .eq(MailThreadRepresentation.COL_NAME_ACCOUNT, account)
                .and().eq(MailThreadRepresentation.COL_NAME_FOLDER_ID, containerId)
                .and().between(MailThreadRepresentation.COL_NAME_MAIL_THREAD_ID, second, first)
                .query();
        for (MailThreadRepresentation representation : inRange) {
            if (!keys.contains(representation.getMailThreadId())) {
                representationDao.delete(representation);
                DeleteBuilder<MailMessage, Integer> messages = messageDao.deleteBuilder();
                messages.where().eq(MailMessage.COL_NAME_ACCOUNT, account)
                        .and().eq(MailMessage.COL_NAME_FOLDER_ID, containerId)
                        .and().eq(MailMessage.COL_NAME_MAIL_THREAD_ID, representation.getMailThreadId());
                messages.delete();
            }
        }
    }

    /**
     * Merges the order data of a thread (its order items and order URLs), or leaves it alone.
     */
    public interface TransactionMetaDataMerger {
        void copyMetaData(MailThread from, MailThread to);

        void replaceOrderItems(Collection<OrderItemImpl> items, MailThread oldThread) throws SQLException;
    }
}
