package ru.pelraro.logic.cmd;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Runs its commands one after another, each to its end, and hands each result to the command's
 * callback; a callback may add the next command. The group's result is the one given to setResult.
 */
public abstract class CallbackCommandGroup extends Command<Void, CommandStatus<?>> {
    private final Queue<Runnable> steps = new ArrayDeque<>();
    private CommandStatus<?> result;
    private ExecutorSelector selector;

    public CallbackCommandGroup() {
        super(null);
    }

    /**
     * A command that fails hands its callback a null result.
     */
    @SuppressWarnings("unchecked")
    public <C extends Command<?, ?>, R> void addCommand(C command, Callback<C, R> callback) {
        steps.add(() -> {
            R commandResult;
            try {
                commandResult = (R) command.execute(selector).get();
            } catch (Exception e) {
                commandResult = null;
            }
            callback.onCommandComplete(command, selector, commandResult);
        });
    }

    protected void setResult(CommandStatus<Object> result) {
        this.result = result;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        this.selector = selector;
        Runnable step;
        while ((step = steps.poll()) != null) {
            step.run();
        }
        return result;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getCommandGroupExecutor();
    }

    public interface Callback<C, R> {
        void onCommandComplete(C command, ExecutorSelector selector, R result);
    }
}
