package ru.pelraro.logic.shrink;

/**
 * The outcome of a transfer: a success, or a {@link Failed} one with its exception.
 */
public class TransferResult {

    public static boolean isSuccess(TransferResult result) {
        return !(result instanceof Failed);
    }

    public static class Failed extends TransferResult {
        private final Exception exception;

        public Failed(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }
}
