/*
 * FutureTask that runs its callable once and tells each observer the outcome on the executor that
 * observer gave. Observers that arrive before completion wait in pending until done() flushes
 * them. Later arrivals are notified at once. FutureTask marks itself done before calling done(),
 * and the isDone check and the add share the lock with done's copy-and-clear. As a result, each
 * observer is notified once.
 */
package ru.pelraro.mailbox.cmd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A future whose observers hear of its result on the scheduler that each one gives.
 */
public class ObservableFuture<R> extends FutureTask<R> {
    private final List<Runnable> pending = new ArrayList<>();

    public ObservableFuture(Callable<R> callable) {
        super(callable);
    }

    public void observe(Executor scheduler, Observer<R> observer) {
        // The hop to the scheduler sits inside the runnable, so both the queued path and the
        // immediate path call the observer on its own executor.
        Runnable notification = () -> scheduler.execute(() -> notify(observer));
        synchronized (pending) {
            if (!isDone()) {
                pending.add(notification);
                return;
            }
        }
        notification.run();
    }

    @Override
    protected void done() {
        List<Runnable> notifications;
        synchronized (pending) {
            // The list is copied under the lock and the notifications run outside it, so no
            // scheduler is called while pending is held.
            notifications = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable notification : notifications) {
            notification.run();
        }
    }

    private void notify(Observer<R> observer) {
        R result;
        try {
            // get() doesn't block here, since notify only runs after completion. A throwing
            // callable arrives as ExecutionException, and only its cause is passed on.
            // Cancellation throws CancellationException, a RuntimeException that goes to onError
            // unwrapped.
            result = get();
        } catch (ExecutionException e) {
            observer.onError(e.getCause());
            return;
        } catch (InterruptedException | RuntimeException e) {
            observer.onError(e);
            return;
        }
        observer.onDone(result);
    }

    public interface Observer<R> {
        void onDone(R result);

        void onError(Throwable error);
    }
}
