package ru.pelraro.mailbox.cmd;

/**
 * The outcome of a command, with the data it produced.
 */
public class CommandStatus<T> {
    private final T data;

    public CommandStatus(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public static class OK<T> extends CommandStatus<T> {
        public OK() {
            super(null);
        }

        public OK(T data) {
            super(data);
        }
    }
}
