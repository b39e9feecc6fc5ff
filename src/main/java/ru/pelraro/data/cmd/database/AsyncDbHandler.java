package ru.pelraro.data.cmd.database;

import java.util.List;

/**
 * Holds the response type of the database commands.
 */
public final class AsyncDbHandler {
    private AsyncDbHandler() {
    }

    /**
     * A database command's response: the rows it read, or the one value it produced, or the error
     * that stopped it.
     */
    public static class CommonResponse<T, ID> {
        private final Object value;
        private final List<T> items;
        final Exception error;

        public CommonResponse(Object value) {
            this(value, null, null);
        }

        public CommonResponse(List<T> items) {
            this(null, items, null);
        }

        CommonResponse(Exception error) {
            this(null, null, error);
        }

        private CommonResponse(Object value, List<T> items, Exception error) {
            this.value = value;
            this.items = items;
            this.error = error;
        }

        public Object getValue() {
            return value;
        }

        public List<T> getItems() {
            return items;
        }
    }
}
