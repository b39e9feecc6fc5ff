package ru.pelraro.auth;

/**
 * An activity that shows the login fragment when asked.
 */
public interface LoginFragmentInitializer {
    void showLoginFragment();
}
