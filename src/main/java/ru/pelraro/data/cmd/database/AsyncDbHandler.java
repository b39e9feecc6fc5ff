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
        private final Object object;
        private final List<T> items;
        final Exception error;

        public CommonResponse(Object object) {
            this(object, null, null);
        }

        public CommonResponse(List<T> items) {
            this(null, items, null);
        }

        CommonResponse(Exception error) {
            this(null, null, error);
        }

        private CommonResponse(Object object, List<T> items, Exception error) {
            this.object = object;
            this.items = items;
            this.error = error;
        }

        public Object c() {
            return object;
        }

        public List<T> getItems() {
            return items;
        }
    }
}
