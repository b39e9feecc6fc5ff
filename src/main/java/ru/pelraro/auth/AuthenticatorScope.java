package ru.pelraro.auth;

import ru.pelraro.utils.dependency.Scope;

/**
 * What the authenticator module resolves through the ScopedLocator.
 */
public class AuthenticatorScope extends Scope {
    public AuthenticatorScope() {
        super(Analytics.class);
    }
}
