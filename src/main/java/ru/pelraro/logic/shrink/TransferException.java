package ru.pelraro.logic.shrink;

/**
 * A transfer failed on the table of an entity class.
 */
public class TransferException extends Exception {
    private final Class<?> classFailed;

    public TransferException(Class<?> classFailed, Throwable cause) {
        super("Failed to transfer " + classFailed.getName(), cause);
        this.classFailed = classFailed;
    }

    public Class<?> getClassFailed() {
        return classFailed;
    }
}
