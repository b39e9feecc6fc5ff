/*
 * Holds the state of a two-step login in one Bundle, which ReturnParams.fromBundle turns back into
 * this class whenever the bundle has a STEP key. The public constructor writes the step, the
 * login, the service and auth type (the enums by their names) and a flag. The other constructor
 * wraps a bundle as it stands.
 */
package ru.pelraro.logic.navigation.restoreauth;

import android.os.Bundle;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.EmailServiceResources;

/**
 * Where the two-step login stood: its step, the login and how it signs in.
 */
public class TwoStepAuthParams extends ReturnParams {
    /**
     * fromBundle checks for this key to choose this class.
     */
    static final String STEP = "step";
    private static final String LOGIN = "login";
    private static final String SERVICE = "service";
    private static final String AUTH_TYPE = "auth_type";
    private static final String MY_MAIL_INSTALLED = "my_mail_installed";

    private final Bundle params;

    public TwoStepAuthParams(String step, String login, EmailServiceResources.MailServiceResources service,
                             Authenticator.Type authType, boolean isMyMailInstalled) {
        params = new Bundle();
        params.putString(STEP, step);
        params.putString(LOGIN, login);
        params.putString(SERVICE, service.name());
        params.putString(AUTH_TYPE, authType.name());
        params.putBoolean(MY_MAIL_INSTALLED, isMyMailInstalled);
    }

    TwoStepAuthParams(Bundle params) {
        this.params = params;
    }

    public String getStep() {
        return params.getString(STEP);
    }

    @Override
    Bundle toBundle() {
        return params;
    }
}
