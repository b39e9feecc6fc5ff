/*
 * Every View method of the two-step presenter is a no-op here. A presenter can keep calling its
 * view with nothing to check for null.
 */
package ru.pelraro.ui.auth;

/**
 * A login screen that shows nothing, for a presenter without its screen.
 */
class StubView implements TwoStepAuthPresenter.View {
    @Override
    public void showEnteredLogin(String login) {
    }

    @Override
    public void showHelp() {
    }

    @Override
    public void setFocusedField(FocusedField field) {
    }

    @Override
    public void showDomainNotSupported() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setLogin(String login) {
    }

    @Override
    public void closeLogin() {
    }

    @Override
    public void showStep(String login, Step step) {
    }

    @Override
    public void showRegistration(String login) {
    }

    /**
     * Errors reported while this stub is attached are dropped; nothing keeps them for a later
     * view.
     */
    @Override
    public void showLoginError(Step step) {
    }
}
