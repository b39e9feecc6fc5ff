/*
 * dispatch adds the job to a set of running jobs under a lock, starts its command on the
 * RequestArbiter and observes the returned future. On success or error the job leaves the set, and
 * after that an equal job can be dispatched again. Equality is the Job's equals, which is identity
 * unless a subclass overrides it.
 */
package ru.pelraro.util.scheduling;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * The app's job scheduler: runs each job's command on the app's executors (RequestArbiter). A job
 * equal to one that is still running is dropped.
 */
@LogConfig(logLevel = Level.D, logTag = "JobDispatcher")
public class JobDispatcher {
    private static final Log LOG = Log.getLog(JobDispatcher.class);

    private final Context context;
    /**
     * Guarded by its own monitor, since dispatch and the future's callbacks can reach it from
     * different threads.
     */
    private final Set<Job> running = new HashSet<>();

    public JobDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch(JobParams params) {
        Job job = params.getJob();
        synchronized (running) {
            // add returns false when an equal job is already in the set, and that job is dropped.
            if (!running.add(job)) {
                LOG.d("Job " + job.getTag() + " is running already");
                return;
            }
        }
        whenDone(job, job.createCommand(context).execute(Locator.locate(context, RequestArbiter.class)));
    }

    private <R> void whenDone(Job job, ObservableFuture<R> future) {
        // Runnable::run runs the callbacks directly on whichever thread completes the future.
        future.observe(Runnable::run, new ObservableFuture.Observer<R>() {
            @Override
            public void onDone(R result) {
                finished(job);
            }

            @Override
            public void onError(Throwable error) {
                // A failure is only logged; the job is not retried here, and an equal job can be
                // dispatched again.
                LOG.e("Job " + job.getTag() + " failed", error);
                finished(job);
            }
        });
    }

    private void finished(Job job) {
        synchronized (running) {
            running.remove(job);
        }
    }
}
