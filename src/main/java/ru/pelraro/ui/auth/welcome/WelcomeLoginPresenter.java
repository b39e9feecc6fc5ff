package ru.pelraro.ui.auth.welcome;

/**
 * The welcome screen before the login.
 */
public interface WelcomeLoginPresenter {

    void showWelcomeIcon();

    void onBackPressed();

    /**
     * The welcome screen.
     */
    interface View {
        void showIconType(IconType iconType);

        void closeScreen();
    }
}
