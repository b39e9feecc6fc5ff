package ru.pelraro.arbiter;

import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * An observer that only hears of success; an error is dropped.
 */
public abstract class SuccessObserver<R> implements ObservableFuture.Observer<R> {

    @Override
    public void onError(Throwable error) {
    }
}
