package ru.pelraro.mailbox.cmd;

/**
 * Chooses the executor that a command runs on.
 */
public interface ExecutorSelector {
    CommandExecutor selectDefault();

    /**
     * For commands that wait on other commands.
     */
    CommandExecutor getCommandGroupExecutor();

    /**
     * One thread per code, so the commands given the same code run one after another.
     */
    CommandExecutor getSingleCommandExecutor(String code);
}
