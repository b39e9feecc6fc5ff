package ru.pelraro.serverapi;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.my.mail.R;

import org.json.JSONException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.ServerRequests;

/**
 * A request to the sign-in server, whose address is the setting {@link #SERVER_URL_KEY} (default
 * shared preferences), by default R.string.auth_server_url. It gives CommandStatus.OK with the
 * parsed answer, or a status that isn't OK when the server can't be had or answers otherwise.
 */
public abstract class ServerCommandBase<P, T> extends Command<P, CommandStatus<?>> {
    public static final String SERVER_URL_KEY = "auth_server_url";

    private final Context context;
    private String accessToken;

    protected ServerCommandBase(Context context, P params) {
        super(params);
        this.context = context;
    }

    public static boolean statusOK(Object response) {
        return response instanceof CommandStatus.OK;
    }

    public static String getServerUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL_KEY, context.getString(R.string.auth_server_url));
    }

    /**
     * The token that the request is authorized with (AuthorizedCommandImpl sets it).
     */
    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Adds the path and the params of the request to the server's address.
     */
    protected abstract Uri.Builder buildUri(Uri.Builder serverUri);

    protected abstract T parse(String answer) throws JSONException;

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        Uri.Builder uri = buildUri(Uri.parse(getServerUrl(context)).buildUpon());
        if (accessToken != null) {
            uri.appendQueryParameter("access_token", accessToken);
        }
        try {
            byte[] answer = ServerRequests.read(context, uri.build().toString(), getClass().getSimpleName());
            return new CommandStatus.OK<>(parse(new String(answer, StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            return new CommandStatus<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.selectDefault();
    }
}
