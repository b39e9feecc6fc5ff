package ru.pelraro.logic.auth;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.serverapi.ServerCommandBase;

/**
 * Asks the sign-in server for an auth code of the account whose access token authorizes the
 * request, for the client: GET /oauth/code?client_id=...&amp;login=..., answered with
 * {"code": "..."}.
 */
public class GetAuthCodeByAccessTokenCommand extends ServerCommandBase<GetAuthCodeByAccessTokenCommand.Params, String> {

    public GetAuthCodeByAccessTokenCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected Uri.Builder buildUri(Uri.Builder serverUri) {
        return serverUri.appendEncodedPath("oauth/code")
                .appendQueryParameter("client_id", getParams().clientId)
                .appendQueryParameter("login", getParams().login);
    }

    @Override
    protected String parse(String answer) throws JSONException {
        return new JSONObject(answer).getString("code");
    }

    public static class Params {
        private final String clientId;
        private final String login;

        public Params(String clientId, String login) {
            this.clientId = clientId;
            this.login = login;
        }
    }
}
