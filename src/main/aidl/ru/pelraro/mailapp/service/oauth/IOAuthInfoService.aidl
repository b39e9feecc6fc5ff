package ru.pelraro.mailapp.service.oauth;

import android.os.Bundle;
import ru.pelraro.mailapp.service.oauth.OAuthInfo;
import ru.pelraro.mailapp.service.oauth.OAuthLoginResult;

/**
 * The app's OAuth service for other apps (OAuthInfoService), for callers whose certificates the
 * app accepts.
 */
interface IOAuthInfoService {
    /** The name and avatar of the account to sign in with. */
    OAuthInfo getOAuthInfoForLogin(String packageName);

    /** The accounts that may sign in other apps, with their data (OAuthAccountInfo's bundle). */
    Bundle getOAuthAccounts(String packageName);

    /** An auth code of the login's account for the client. */
    OAuthLoginResult loginQuiet(String callerPackageName, String login);
}
