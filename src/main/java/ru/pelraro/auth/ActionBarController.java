package ru.pelraro.auth;

/**
 * An activity whose action bar its fragments hide and show.
 */
public interface ActionBarController {
    void hideActionBar();

    void showActionBar();
}
