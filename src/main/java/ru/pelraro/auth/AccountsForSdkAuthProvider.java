package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's accounts that may sign in other apps through the app's sign-in server: those of the
 * app's account type that don't sign in through an OAuth provider.
 */
public class AccountsForSdkAuthProvider {
    private final AccountManager accountManager;

    public AccountsForSdkAuthProvider(Context context) {
        accountManager = AccountManager.get(context);
    }

    public List<Account> getAccounts() {
        List<Account> accounts = new ArrayList<>();
        for (Account account : accountManager.getAccountsByType("com.my.mail")) {
            if (!Authenticator.getAuthType(account.name, null).isOAuth()) {
                accounts.add(account);
            }
        }
        return accounts;
    }

    public boolean hasAccount(String login) {
        for (Account account : getAccounts()) {
            if (account.name.equals(login)) {
                return true;
            }
        }
        return false;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }
}
