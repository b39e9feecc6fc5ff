package ru.pelraro.util.scheduling;

import android.content.Context;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * A unit of work for the app's job scheduler ({@link JobDispatcher}): the command it runs. Jobs that
 * are equal are the same work, so the scheduler runs one of them at a time.
 */
public abstract class Job {
    private final String tag;

    public Job(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public abstract Command<?, ? extends CommandStatus<?>> createCommand(Context context);
}
