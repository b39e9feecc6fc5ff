package ru.pelraro.auth;

/**
 * The settings of the app's authenticator.
 */
public class AuthenticatorConfig {
    private static final AuthenticatorConfig CONFIG = new AuthenticatorConfig();

    public static AuthenticatorConfig getConfig() {
        return CONFIG;
    }

    /**
     * Whether the app's accounts may sign in other apps (the OAuth service's quiet login): they
     * may in this app.
     */
    public boolean isOAuthLoginEnabled() {
        return true;
    }
}
