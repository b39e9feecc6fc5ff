/*
 * Drives a step-by-step login screen. A typed login gets the default domain appended, is saved as
 * return params and validated, then goes either to an OAuth flow or to a remote check through
 * CodeAuthDelegate, whose callbacks choose the next Step. currentStep and login are the shared
 * state. setStep updates currentStep, redraws the view and logs the shown step, and most user
 * actions also log an analytics event tagged with the current step. The view starts as a static
 * stub, so calls made before setView or after resetView reach no real screen.
 */
package ru.pelraro.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.CodeAuthDelegate;
import ru.pelraro.auth.EmailServiceResources;
import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.logic.navigation.restoreauth.SessionRestoreHelper;
import ru.pelraro.logic.navigation.restoreauth.TwoStepAuthParams;
import ru.pelraro.ui.auth.TwoStepAuthPresenter.View.Step;
import ru.pelraro.ui.auth.TwoStepAuthPresenter.View.Theme;
import ru.pelraro.util.BuildVariantHelper;

public class TwoStepAuthPresenterImpl implements CodeAuthDelegate.SecondStepAvailabilityListener, AnalyticsDelegate, TwoStepAuthPresenter {

    /**
     * Shared placeholder installed at construction and by resetView, so code that calls view needs
     * no null check while no screen is attached.
     */
    private static final View stubView = new StubView();

    protected final Context context;

    /**
     * Starts at LOGIN. setStep, navigateBackToLogin and restoreState change it, and it is written
     * out by saveState and in the saved return params.
     */
    protected Step currentStep = Step.LOGIN;

    /**
     * Holds the entered login, completed with the domain once processLogin accepts it;
     * showInvalidLogin clears it to an empty string, and getEnteredLogin reads it.
     */
    private String login;

    protected View view = stubView;

    private TwoStepAuthPresenter.LoginFlowInitiator loginFlowInitiator;

    private TwoStepAuthPresenter.View.Theme theme;

    protected TwoStepAuthPresenterImpl(Context context, TwoStepAuthPresenter.LoginFlowInitiator loginFlowInitiator,
                                       TwoStepAuthPresenter.View.Theme theme) {
        this.context = context;
        this.loginFlowInitiator = loginFlowInitiator;
        this.theme = theme;
    }

    @Override
    public void setView(TwoStepAuthPresenter.View view) {
        this.view = view;
    }

    @Override
    public void resetView() {
        view = stubView;
    }

    @Override
    public void onLoginChanged(@Nullable String newLogin) {
        // The view is shown the stored login, not newLogin. The analytics call reports separately
        // whether the new text and the stored login are empty.
        view.showEnteredLogin(getEnteredLogin());
        MailAppDependencies.getAnalytics(getContext()).logTwoStepLoginChanged(TextUtils.isEmpty(newLogin), TextUtils.isEmpty(getEnteredLogin()), getCurrentStep().toString());
    }

    @Override
    public void onHelpClicked() {
        view.showHelp();
        MailAppDependencies.getAnalytics(getContext()).logTwoStepHelpClicked(getCurrentStep().toString());
    }

    @Override
    public void onBackClicked() {
        MailAppDependencies.getAnalytics(getContext()).logTwoStepBackClicked(getCurrentStep().toString());
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public void focusField() {
        if (currentStep == Step.LOGIN) {
            view.setFocusedField(FocusedField.LOGIN);
        } else {
            view.setFocusedField(FocusedField.PASSWORD);
        }
    }

    @Override
    public void onInvalidCredentials() {
        MailAppDependencies.getAnalytics(getContext()).logTwoStepError("invalid_login_or_password", getCurrentStep().toString());
    }

    @Override
    public void onErrorCode(int errorCode) {
        MailAppDependencies.getAnalytics(getContext()).logTwoStepError(String.valueOf(errorCode), getCurrentStep().toString());
    }

    @Override
    public void handleReturnParams(@Nullable String newEnteredLogin, Bundle params) {
        // Saved two-step params take priority and restore their step. Without them, a non-empty
        // login is submitted and an empty one only redraws the current step.
        if (!tryRestoreFromParams(newEnteredLogin, params)) {
            proceedWithLogin(newEnteredLogin);
        }
    }

    protected void proceedWithLogin(@Nullable String newEnteredLogin) {
        if (!TextUtils.isEmpty(newEnteredLogin)) {
            submitLogin(newEnteredLogin);
        } else {
            // There is nothing to submit, so the current step is redrawn with whatever login is
            // already stored.
            setStep(currentStep);
        }
    }

    private boolean tryRestoreFromParams(@Nullable String newEnteredLogin, Bundle params) {
        ReturnParams result = ReturnParams.fromBundle(params);
        // The login is kept even when the bundle holds no two-step params; proceedWithLogin then
        // submits the same value.
        if (!TextUtils.isEmpty(newEnteredLogin)) {
            login = newEnteredLogin;
        }
        if (result instanceof TwoStepAuthParams) {
            // valueOf throws on a name that is not a Step constant. saveReturnParams writes
            // currentStep.name(), so saved values round-trip.
            setStep(Step.valueOf(((TwoStepAuthParams) result).getStep()));
            return true;
        }
        return false;
    }

    @Override
    public void submitLogin(String login) {
        trackLoginSubmit();
        processLogin(login);
    }

    /**
     * For example, "user" becomes "user" plus the default domain and is saved as return params. It
     * is then validated and, if its auth type is not OAuth, the view shows progress while
     * CodeAuthDelegate reports back through this object's listener methods.
     */
    protected void processLogin(String enteredLogin) {
        String loginWithDomain = appendDefaultDomain(enteredLogin);

        // Return params are saved before validation, so an invalid login is stored too;
        // startSessionRestore skips only a null context or an empty login.
        startSessionRestore(loginWithDomain);

        if (Authenticator.MailAddressValidator.isValid(loginWithDomain)) {
            // The restricted-domain check looks at the login as typed, not the copy with the
            // appended domain. On rejection, login keeps its earlier value.
            if (DomainUtils.isRestrictedDomain(enteredLogin) && BuildVariantHelper.isRestrictedVariant()) {
                view.showDomainNotSupported();
                return;
            }
            // login changes only after the address passes both validation and the domain check.
            login = loginWithDomain;
            Authenticator.Type authType = Authenticator.getAuthType(loginWithDomain, null);
            if (authType.isOAuth()) {
                startOAuthLogin();
            } else {
                view.showProgress();
                // Each result callback below calls hideProgress first, which pairs with the
                // showProgress above.
                new CodeAuthDelegate(context).checkSecondStepAvailability(loginWithDomain, this);
            }
        } else {
            showInvalidLogin();
        }
    }

    private void trackLoginSubmit() {
        MailAppDependencies.getAnalytics(getContext()).logTwoStepLoginSubmitted(getCurrentStep().toString());
    }

    protected void trackStepResult(boolean success) {
        MailAppDependencies.getAnalytics(getContext()).logTwoStepResult(getCurrentStep().toString(), success);
    }

    @Override
    public void startSessionRestore(String login) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(login)) {
            return;
        }
        saveReturnParams(context, login);
    }

    // Stores the current step and login so the flow can be resumed after returning to the app
    private void saveReturnParams(Context context, String login) {
        boolean isMyMailInstalled = AuthUtil.isPackageInstalled(context, "com.my.mail");
        // The name of currentStep is what tryRestoreFromParams later passes to Step.valueOf.
        // Service and auth type are fixed values, and the boolean records whether a particular
        // package is present on the device.
        TwoStepAuthParams params = new TwoStepAuthParams(currentStep.name(), login, EmailServiceResources.MailServiceResources.MAILRU, Authenticator.Type.DEFAULT,
                isMyMailInstalled);
        new SessionRestoreHelper(context).saveReturnParams(params);
    }

    private void startOAuthLogin() {
        loginFlowInitiator.startOAuthFlow();
    }

    // A login without "@" gets the default mail domain appended
    private String appendDefaultDomain(String enteredLogin) {
        // Empty input and addresses that already hold "@" pass through unchanged. Otherwise the
        // view's field is rewritten too, so the user sees the completed address.
        if (TextUtils.isEmpty(enteredLogin) || enteredLogin.contains("@")) {
            return enteredLogin;
        }
        String loginWithDomain = enteredLogin + EmailServiceResources.MailServiceResources.MAILRU_DEFAULT.getDefaultDomain();
        view.setLogin(loginWithDomain);
        return loginWithDomain;
    }

    @Override
    public void onLoginEdited() {
        MailAppDependencies.getAnalytics(getContext()).logTwoStepLoginSubmitted(getCurrentStep().toString());
    }

    @Override
    public void onSystemButtonClicked() {
        MailAppDependencies.getAnalytics(getContext()).logTwoStepBackPressed(getCurrentStep().toString(), "system");
        navigateBackToLogin();
    }

    @Override
    public void onToolbarBackClicked() {
        MailAppDependencies.getAnalytics(getContext()).logTwoStepBackPressed(getCurrentStep().toString(), "toolbar");
        navigateBackToLogin();
    }

    @Keep
    private Step getCurrentStep() {
        return currentStep;
    }

    private void navigateBackToLogin() {
        // Back from LOGIN closes the screen. From any other step it returns straight to LOGIN
        // without setStep, so no "shown" event is logged.
        switch (currentStep) {
            case LOGIN:
                view.closeLogin();
                break;
            default:
                currentStep = Step.LOGIN;
                view.showStep(getEnteredLogin(), Step.LOGIN);
                break;
        }
    }

    @Override
    public void saveState(@NonNull Bundle outState) {
        // Step and Theme are stored as Serializable under the same keys that restoreState reads
        // and casts back.
        outState.putSerializable("step", currentStep);
        outState.putSerializable("theme", theme);
        outState.putString("login", login);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // A null bundle, as on first creation, keeps the constructor and field defaults.
        if (savedInstanceState != null) {
            currentStep = (Step) savedInstanceState.getSerializable("step");
            login = savedInstanceState.getString("login");
            theme = (Theme) savedInstanceState.getSerializable("theme");
        }
    }

    @Override
    public void onSignUpClicked() {
        view.showRegistration(getEnteredLogin());
        MailAppDependencies.getAnalytics(getContext()).logRegistrationClicked();
    }

    public Context getContext() {
        return context;
    }

    @Keep
    String getEnteredLogin() {
        return login;
    }

    @Override
    public void onPasswordStep() {
        view.hideProgress();
        setStep(Step.PASSWORD);
    }

    @Override
    public void onPasswordWithoutRestore() {
        view.hideProgress();
        setStep(Step.PASSWORD_WITHOUT_RESTORE);
    }

    @Override
    public void onRecoveryRequested() {
        view.hideProgress();
        // With this config flag set, a recovery request opens registration instead of a restore
        // step, and currentStep stays unchanged.
        if (getTwoStepConfig().isRegistrationInsteadOfRestoreEnabled()) {
            showRegistrationInsteadOfRestore();
        } else {
            chooseRestoreStep();
        }
    }

    private void showRegistrationInsteadOfRestore() {
        view.showRegistration(getEnteredLogin());
        MailAppDependencies.getAnalytics(getContext()).logRegistrationInsteadOfRestore();
    }

    @Override
    public void onRestoreRequested() {
        view.hideProgress();
        chooseRestoreStep();
    }

    private void chooseRestoreStep() {
        // Example: SMS restore on with the login button at TOP gives PASSWORD_WITH_SMS, and any
        // other position gives PASSWORD_WITH_SMS_REVERSED. SMS restore off gives PASSWORD.
        if (getTwoStepConfig().isSmsRestoreEnabled()) {
            proceedToSmsStep();
        } else {
            setStep(Step.PASSWORD);
        }
    }

    protected void proceedToSmsStep() {
        if (getTwoStepConfig().getLoginButtonPosition() == Configuration.TwoStepAuth.LoginButtonPosition.TOP) {
            setStep(Step.PASSWORD_WITH_SMS);
        } else {
            setStep(Step.PASSWORD_WITH_SMS_REVERSED);
        }
    }

    private Configuration.TwoStepAuth getTwoStepConfig() {
        // Looked up from the repository on every call rather than cached in the presenter.
        return ConfigurationRepository.from(getContext()).getConfiguration().getTwoStepAuth();
    }

    protected void setStep(Step step) {
        currentStep = step;
        // The view is redrawn with the stored login, which can be null or empty. The analytics
        // event uses a fixed service name.
        view.showStep(login, step);
        MailAppDependencies.getAnalytics(getContext()).logTwoStepShown("MAILRU", step.toString());
    }

    @Override
    public void onLoginRetried() {
        view.hideProgress();
        showInvalidLogin();
    }

    @Override
    public void onAuthTypeSelected(Authenticator.Type type) {
        view.hideProgress();
        // When the login flow is disabled, every auth type falls back to the password step without
        // restore.
        if (getTwoStepConfig().isLoginFlowEnabled()) {
            loginFlowInitiator.startLoginFlow(type);
        } else {
            setStep(Step.PASSWORD_WITHOUT_RESTORE);
        }
    }

    private void showInvalidLogin() {
        // The login is cleared first, so the redraw of the unchanged step below uses an empty
        // login before the error is marked on that step.
        login = "";
        setStep(currentStep);
        view.showLoginError(currentStep);
        MailAppDependencies.getAnalytics(getContext()).logTwoStepError("invalid_login_or_password", getCurrentStep().toString());
    }

    @Override
    public void onLoginWithPassword() {
        view.hideProgress();
        setStep(Step.PASSWORD);
    }

}
