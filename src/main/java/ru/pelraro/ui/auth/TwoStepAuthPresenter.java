package ru.pelraro.ui.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;

/**
 * The two-step login: first the login, then the second step that the sign-in server asks for.
 */
public interface TwoStepAuthPresenter {

    void setView(View view);

    void resetView();

    void onLoginChanged(@Nullable String newLogin);

    void onHelpClicked();

    void onBackClicked();

    View.Theme getTheme();

    void focusField();

    /**
     * Returns to the step in the params, or else submits the login.
     */
    void handleReturnParams(@Nullable String newEnteredLogin, Bundle params);

    void submitLogin(String login);

    void startSessionRestore(String login);

    void onLoginEdited();

    void onSystemButtonClicked();

    void onToolbarBackClicked();

    void saveState(@NonNull Bundle outState);

    void restoreState(@Nullable Bundle savedInstanceState);

    void onSignUpClicked();

    /**
     * The login screen.
     */
    interface View {

        void showEnteredLogin(String login);

        void showHelp();

        void setFocusedField(FocusedField field);

        void showDomainNotSupported();

        void showProgress();

        void hideProgress();

        void setLogin(String login);

        void closeLogin();

        void showStep(String login, Step step);

        void showRegistration(String login);

        void showLoginError(Step step);

        enum Step {
            LOGIN,
            PASSWORD,
            PASSWORD_WITHOUT_RESTORE,
            PASSWORD_WITH_SMS,
            PASSWORD_WITH_SMS_REVERSED
        }

        enum Theme {
            DEFAULT
        }
    }

    /**
     * Starts the sign-in flows that the login screen hands on.
     */
    interface LoginFlowInitiator {
        void startOAuthFlow();

        void startLoginFlow(Authenticator.Type type);
    }
}
