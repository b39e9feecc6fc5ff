package ru.pelraro.auth;

import android.content.Context;

/**
 * Stand-in for the sign-in server's second-step check, which is outside the app: the server tells
 * which second step a login needs by one of the listener's callbacks. This stand-in answers that
 * every login signs in with its password.
 */
public class CodeAuthDelegate {

    public CodeAuthDelegate(Context context) {
    }

    public void checkSecondStepAvailability(String login, SecondStepAvailabilityListener listener) {
        listener.onPasswordStep();
    }

    /**
     * The answers of the sign-in server: exactly one of them per check.
     */
    public interface SecondStepAvailabilityListener {
        void onPasswordStep();

        void onPasswordWithoutRestore();

        void onRecoveryRequested();

        void onRestoreRequested();

        void onLoginRetried();

        void onAuthTypeSelected(Authenticator.Type type);

        void onLoginWithPassword();
    }
}
