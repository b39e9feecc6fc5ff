package ru.pelraro.arbiter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * The app's executor selector: commands run on background threads, a pool for single commands, a
 * pool for command groups (which wait on the commands they start) and one thread per code.
 */
public class RequestArbiter implements ExecutorSelector {
    private final CommandExecutor defaultExecutor = from(Executors.newCachedThreadPool(threads("Command")));
    private final CommandExecutor groupExecutor = from(Executors.newCachedThreadPool(threads("CommandGroup")));
    private final Map<String, CommandExecutor> singleExecutors = new HashMap<>();

    @Override
    public CommandExecutor selectDefault() {
        return defaultExecutor;
    }

    @Override
    public CommandExecutor getCommandGroupExecutor() {
        return groupExecutor;
    }

    @Override
    public synchronized CommandExecutor getSingleCommandExecutor(String code) {
        return singleExecutors.computeIfAbsent(code, name -> from(Executors.newSingleThreadExecutor(threads(name))));
    }

    private static CommandExecutor from(ExecutorService service) {
        return service::execute;
    }

    private static ThreadFactory threads(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
