package ru.pelraro.mailbox.cmd;

import java.util.concurrent.Executor;

/**
 * Runs commands.
 */
public interface CommandExecutor extends Executor {
}
