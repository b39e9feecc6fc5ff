package ru.pelraro.auth.sdk;

/**
 * Stand-in for the maker's auth SDK's result of a sign-in (outside the app): the auth code that
 * the signing-in app exchanges for its tokens; this stand-in keeps no code verifier.
 */
public class AuthResult {
    private final String authCode;

    public AuthResult(String authCode, String codeVerifier) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
