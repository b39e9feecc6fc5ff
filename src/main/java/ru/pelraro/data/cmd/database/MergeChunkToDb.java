/*
 * A subclass supplies a ContentMergerDelegate built on the entity DAO. request wraps that delegate
 * in a ContentMerger and merges the params' items inside an ORMLite transaction on the DAO's
 * connection source. Params carries the chunk with the account and the optional bounds that
 * delegates read when deciding what to remove.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;
import java.util.Objects;

import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Merges one chunk of items from the server into the database in one transaction, through the
 * delegate that the command creates. The response holds whether the merge succeeded; a failed
 * merge leaves the database as it was.
 */
@LogConfig(logTag = "MergeChunkToDb")
public abstract class MergeChunkToDb<P extends MergeChunkToDb.Params<T>, T, ID> extends DatabaseCommandBase<P, T, ID> {
    private static final Log LOG = Log.getLog(MergeChunkToDb.class);

    public MergeChunkToDb(Context context, Class<T> entityClass, P params) {
        super(context, entityClass, params);
    }

    protected abstract ContentMerger.ContentMergerDelegate<String, T> createMergerDelegate(Dao<T, ID> dao) throws SQLException;

    @Override
    protected AsyncDbHandler.CommonResponse<T, ID> request(Dao<T, ID> dao) throws SQLException {
        // The delegate is created before the transaction starts. An SQLException from
        // createMergerDelegate therefore escapes request and becomes an error response in
        // onExecute, not a false value.
        ContentMerger<String, T> merger = new ContentMerger<>(createMergerDelegate(dao));
        boolean success;
        try {
            // ORMLite rolls the transaction back if the callable throws and rethrows the failure
            // as an SQLException, so the catch below also covers failures inside merge.
            TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
                merger.merge(getParams().getItems());
                return null;
            });
            success = true;
        } catch (SQLException e) {
            LOG.e("Failed to merge the chunk", e);
            success = false;
        }
        // The response carries a Boolean value and never items. A failed merge still has no error,
        // so statusOK is true for it and callers must read the value.
        return new AsyncDbHandler.CommonResponse<>(success);
    }

    /**
     * A chunk of items of an account, its place among the chunks and the ids that bound it (null
     * when not given).
     */
    public static class Params<T> {
        private final List<T> items;
        private final String account;
        /**
         * isFirst and isLast have no getters here; they are used only in equals and hashCode.
         */
        private final boolean isFirst;
        private final boolean isLast;
        private final String first;
        private final String second;

        public Params(List<T> items, String account, boolean isFirst, boolean isLast, String first, String second) {
            this.items = items;
            this.account = account;
            this.isFirst = isFirst;
            this.isLast = isLast;
            this.first = first;
            this.second = second;
        }

        /**
         * For example, index 0 gives isFirst true and index 3 gives false. Every index gives
         * isLast false and null bounds, so MergeMessages removes nothing for such params.
         */
        public Params(List<T> chunk, LoadMailsParams<?> params, int index) {
            this(chunk, params.getAccount(), index == 0, false, null, null);
        }

        public List<T> getItems() {
            return items;
        }

        public String getAccount() {
            return account;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params<?> that = (Params<?>) o;
            // All six fields are compared, the chunks with List.equals. hashCode hashes the same
            // fields so the two stay consistent.
            return isFirst == that.isFirst
                    && isLast == that.isLast
                    && Objects.equals(items, that.items)
                    && Objects.equals(account, that.account)
                    && Objects.equals(first, that.first)
                    && Objects.equals(second, that.second);
        }

        @Override
        public int hashCode() {
            return Objects.hash(items, account, isFirst, isLast, first, second);
        }
    }
}
