package ru.pelraro.auth;

import android.accounts.AccountManager;
import android.content.Context;

/**
 * The app's authenticator: the accounts of the app's account type.
 */
public class Authenticator {

    public static AccountManagerWrapper getAccountManagerWrapper(Context context) {
        return new AccountManagerWrapper(AccountManager.get(context));
    }
}
