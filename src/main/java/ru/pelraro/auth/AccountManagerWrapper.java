/*
 * Narrows AccountManager to lookups by account type and setting user data; its package-private
 * constructor leaves creation to this package, as Authenticator.getAccountManagerWrapper does.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;

/**
 * The calls of AccountManager that the app makes.
 */
public class AccountManagerWrapper {
    private final AccountManager accountManager;

    AccountManagerWrapper(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public Account[] getAccountsByType(String type) {
        return accountManager.getAccountsByType(type);
    }

    public void setUserData(Account account, String key, String value) {
        accountManager.setUserData(account, key, value);
    }
}
