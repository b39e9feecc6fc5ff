package ru.pelraro.ui.auth;

/**
 * Reports the sign-in errors of the login screen.
 */
public interface AnalyticsDelegate {
    void onInvalidCredentials();

    void onErrorCode(int errorCode);
}
