package ru.pelraro.logic.content;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges a chunk of items from the server into the stored ones: an item whose key is not stored
 * is inserted, a stored one that differs is updated, then the delegate removes what the chunk no
 * longer holds.
 */
public class ContentMerger<ID, T> {
    private final ContentMergerDelegate<ID, T> delegate;

    public ContentMerger(ContentMergerDelegate<ID, T> delegate) {
        this.delegate = delegate;
    }

    public void merge(List<T> items) throws SQLException {
        Map<ID, T> chunk = new LinkedHashMap<>();
        for (T item : items) {
            chunk.put(delegate.getKey(item), item);
        }
        Map<ID, T> stored = new HashMap<>();
        for (T item : delegate.loadStored(chunk.keySet())) {
            stored.put(delegate.getKey(item), item);
        }
        for (Map.Entry<ID, T> entry : chunk.entrySet()) {
            T old = stored.get(entry.getKey());
            if (old == null) {
                delegate.insert(entry.getValue());
            } else if (!old.equals(entry.getValue())) {
                delegate.update(old, entry.getValue());
            }
        }
        delegate.removeMissing(chunk.keySet());
    }

    /**
     * Knows how the items are keyed and stored.
     */
    public interface ContentMergerDelegate<ID, T> {
        ID getKey(T item);

        List<T> loadStored(Collection<ID> keys) throws SQLException;

        void insert(T item) throws SQLException;

        void update(T stored, T item) throws SQLException;

        /**
         * Removes the stored items that the chunk's range covers and that are not among its keys.
         */
        void removeMissing(Collection<ID> keys) throws SQLException;
    }
}
