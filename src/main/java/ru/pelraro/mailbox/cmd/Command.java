package ru.pelraro.mailbox.cmd;

/**
 * A unit of work with its params: {@link #execute} runs {@link #onExecute} on the executor that the
 * command selects and hands back the future of its result.
 */
public abstract class Command<P, R> {
    private final P params;

    public Command(P params) {
        this.params = params;
    }

    public P getParams() {
        return params;
    }

    public ObservableFuture<R> execute(ExecutorSelector selector) {
        ObservableFuture<R> future = new ObservableFuture<>(() -> onExecute(selector));
        selectCodeExecutor(selector).execute(future);
        return future;
    }

    protected abstract R onExecute(ExecutorSelector selector);

    protected abstract CommandExecutor selectCodeExecutor(ExecutorSelector selector);
}
