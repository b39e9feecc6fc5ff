package ru.pelraro.auth;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.auth.util.DomainUtils;

/**
 * The app's authenticator: the accounts of the app's account type.
 */
public class Authenticator {

    public static AccountManagerWrapper getAccountManagerWrapper(Context context) {
        return new AccountManagerWrapper(AccountManager.get(context));
    }

    /**
     * How the login signs in, by its domain: the domains of the OAuth providers sign in through
     * their OAuth flow, any other through the app's sign-in server.
     */
    public static Type getAuthType(String login, @Nullable Bundle options) {
        String domain = DomainUtils.getDomain(login);
        for (Type type : Type.values()) {
            if (type.domains.contains(domain)) {
                return type;
            }
        }
        return Type.DEFAULT;
    }

    /**
     * How an account signs in.
     */
    public enum Type {
        DEFAULT(false),
        OAUTH_GOOGLE(true, "gmail.com", "googlemail.com"),
        OAUTH_OUTLOOK(true, "outlook.com", "hotmail.com", "live.com");

        private final boolean oauth;
        private final List<String> domains;

        Type(boolean oauth, String... domains) {
            this.oauth = oauth;
            this.domains = Arrays.asList(domains);
        }

        public boolean isOAuth() {
            return oauth;
        }
    }

    /**
     * Checks the syntax of an e-mail address.
     */
    public static class MailAddressValidator {
        public static boolean isValid(String address) {
            return !TextUtils.isEmpty(address) && Patterns.EMAIL_ADDRESS.matcher(address).matches();
        }
    }
}
