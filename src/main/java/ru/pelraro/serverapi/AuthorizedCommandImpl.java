package ru.pelraro.serverapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.dependency.ScopedLocator;

/**
 * Runs a server command on behalf of an account: authorized with the account's token. An account
 * without the token, or a request that fails, gives a status that isn't OK and is reported to the
 * server API's analytics.
 */
public class AuthorizedCommandImpl extends Command<ServerCommandBase<?, ?>, CommandStatus<?>> {
    private static final String ACCESS_TOKEN = "access_token";

    private final Context context;
    private final Account account;
    private final String tokenType;

    private AuthorizedCommandImpl(Context context, String login, @Nullable String tokenType, ServerCommandBase<?, ?> command) {
        super(command);
        this.context = context;
        this.account = new Account(login, "com.my.mail");
        this.tokenType = tokenType == null ? ACCESS_TOKEN : tokenType;
    }

    /**
     * @param tokenType the type of the account's token to authorize with; null for its access token
     */
    public static AuthorizedCommandImpl create(Context context, String login, @Nullable String tokenType,
                                               ServerCommandBase<?, ?> command) {
        return new AuthorizedCommandImpl(context, login, tokenType, command);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        String token = AccountManager.get(context).peekAuthToken(account, tokenType);
        CommandStatus<?> status = new CommandStatus<>(null);
        if (token != null) {
            getParams().setAccessToken(token);
            try {
                status = getParams().execute(selector).get();
            } catch (InterruptedException | ExecutionException e) {
                status = new CommandStatus<>(e);
            }
        }
        if (!ServerCommandBase.statusOK(status)) {
            ScopedLocator.forContext(context).getDependencies(ServerApiScope.class).get(Analytics.class)
                    .logAuthorizedCommandError(getParams().getClass().getSimpleName());
        }
        return status;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getCommandGroupExecutor();
    }
}
