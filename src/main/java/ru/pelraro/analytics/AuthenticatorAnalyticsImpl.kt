/*
 * Adapts the authentication module's Analytics interface onto the MailAnalytics instance given to
 * the constructor, which is the only state the class holds. Most overrides pass their arguments
 * unchanged, in the same order, to the MailAnalytics method of the same name. A few differ:
 * several interface methods share one MailAnalytics method and are told apart by a fixed string
 * argument, and one adds a fixed step value. No call is transformed, filtered, buffered or
 * checked, so what any log call does is decided by MailAnalytics.
 */
package ru.pelraro.analytics

import ru.pelraro.auth.Analytics

/**
 * Each override calls MailAnalytics directly on the caller's thread, so events reach it in the
 * order the caller makes them.
 */
class AuthenticatorAnalyticsImpl(private val analytics: MailAnalytics) : Analytics {

    override fun logRegistrationSignUpAction(pinMandatory: Int, noFirstName: Int, noLastName: Int, noGender: Boolean, noSecondName: Boolean, noQuestion: Boolean, noAnswer: Boolean, passwordSecond: Boolean, userAgreementCheckbox: Boolean, newPasswordForView: Boolean) {
        analytics.logRegistrationSignUpAction(pinMandatory, noFirstName, noLastName, noGender, noSecondName, noQuestion, noAnswer, passwordSecond, userAgreementCheckbox, newPasswordForView)
    }

    override fun logRegistrationViewPasswordAction(viewSelection: Boolean) {
        analytics.logRegistrationViewPasswordAction(viewSelection)
    }

    override fun logAuthRestoreSuccessAction() {
        analytics.logAuthRestoreSuccessAction()
    }

    override fun logRegistrationCaptchaDoneAction() {
        analytics.logRegistrationCaptchaDoneAction()
    }

    override fun logRegistrationCaptchaLoadAction() {
        analytics.logRegistrationCaptchaLoadAction()
    }

    override fun logRegistrationCaptchaLoadSuccess() {
        analytics.logRegistrationCaptchaLoadSuccess()
    }

    override fun logRegistrationCaptchaLoadError() {
        analytics.logRegistrationCaptchaLoadError()
    }

    override fun logRegistrationCaptchaError() {
        analytics.logRegistrationCaptchaError()
    }

    override fun logRegistrationCaptchaSuccess() {
        analytics.logRegistrationCaptchaSuccess()
    }

    override fun logRegistrationCaptchaFailure() {
        analytics.logRegistrationCaptchaFailure()
    }

    override fun logRegistrationCaptchaView(from: String) {
        analytics.logRegistrationCaptchaView(from)
    }

    override fun logRegistrationCaptchaSwitchToSmsAction() {
        analytics.logRegistrationCaptchaSwitchToSmsAction()
    }

    override fun logRegistrationCodeSuccess() {
        analytics.logRegistrationCodeSuccess()
    }

    override fun logRegistrationCodeError() {
        analytics.logRegistrationCodeError()
    }

    override fun logRegistrationCodeCaptchaLoadSuccess() {
        analytics.logRegistrationCodeCaptchaLoadSuccess()
    }

    override fun logRegistrationCodeCaptchaLoadError() {
        analytics.logRegistrationCodeCaptchaLoadError()
    }

    override fun logRegistrationLoadCaptchaAction() {
        analytics.logRegistrationLoadCaptchaAction()
    }

    override fun logRegistrationCodeView() {
        analytics.logRegistrationCodeView()
    }

    override fun logRegistrationCheckCaptchaAction() {
        analytics.logRegistrationCheckCaptchaAction()
    }

    override fun logRegistrationCheckCodeAction() {
        analytics.logRegistrationCheckCodeAction()
    }

    override fun logRegistrationRequestCodeAction() {
        analytics.logRegistrationRequestCodeAction()
    }

    override fun logRegistrationSwitchToQuestionAction() {
        analytics.logRegistrationSwitchToQuestionAction()
    }

    override fun logRegistrationConfirmationView() {
        analytics.logRegistrationConfirmationView()
    }

    /**
     * isRestore and hasActiveAcc arrive as String, so any conversion from a Boolean or other type
     * happens in the caller; this method passes all four strings on as they are.
     */
    override fun logRegistrationSuccessResult(restoreType: String, isRestore: String, hasActiveAcc: String, from: String) {
        analytics.logRegistrationSuccessResult(restoreType, isRestore, hasActiveAcc, from)
    }

    override fun logRegistrationUserAgreementAction(isChecked: Boolean) {
        analytics.logRegistrationUserAgreementAction(isChecked)
    }

    /**
     * from may be null and reaches MailAnalytics as null; no default value is substituted.
     */
    override fun logRegistrationReturnWeakPasswordView(from: String?) {
        analytics.logRegistrationReturnWeakPasswordView(from)
    }

    override fun logRegistrationNextClick(success: Boolean) {
        analytics.logRegistrationNextClick(success)
    }

    override fun logRegistrationPasswordValidatorError(error: String, place: String) {
        analytics.logRegistrationPasswordValidatorError(error, place)
    }

    override fun logLoginSelectServiceAction(serviceName: String) {
        analytics.logLoginSelectServiceAction(serviceName)
    }

    override fun logCreateMailAccServiceScreenClick() {
        analytics.logCreateMailAccServiceScreenClick()
    }

    override fun logRefreshAccessTokenFailed(inBackground: Boolean, status: String) {
        analytics.logRefreshAccessTokenFailed(inBackground, status)
    }

    override fun logOAuthWebViewEvent() {
        analytics.logOAuthWebViewEvent()
    }

    override fun logLoginTwoFactorView() {
        analytics.logLoginTwoFactorView()
    }

    override fun logMrimDisabledView() {
        analytics.logMrimDisabledView()
    }

    override fun logLoginTwoFactorResult() {
        analytics.logLoginTwoFactorResult()
    }

    override fun logOAuthNativeEvent() {
        analytics.logOAuthNativeEvent()
    }

    override fun logAccountManagerPanelClickAction() {
        analytics.logAccountManagerPanelClickAction()
    }

    override fun logCloseSmartLockAction() {
        analytics.logCloseSmartLockAction()
    }

    override fun logSmartLockResult(result: String) {
        analytics.logSmartLockResult(result)
    }

    override fun logSmartLockDialogueView() {
        analytics.logSmartLockDialogueView()
    }

    override fun logSmartLockLoginAction(domain: String) {
        analytics.logSmartLockLoginAction(domain)
    }

    override fun logAccountManagerPanelViewDomain(login: String, from: String) {
        analytics.logAccountManagerPanelViewDomain(login, from)
    }

    override fun logAccountManagerPanelViewSingle(from: String) {
        analytics.logAccountManagerPanelViewSingle(from)
    }

    override fun logAccountManagerLimitExceededState() {
        analytics.logAccountManagerLimitExceededState()
    }

    /**
     * accountsCount is typed as String, so the caller formats the number before this call.
     */
    override fun logCheckAccountManagerResult(accountsCount: String) {
        analytics.logCheckAccountManagerResult(accountsCount)
    }

    override fun logSmartLockLimitExceededState() {
        analytics.logSmartLockLimitExceededState()
    }

    override fun logCloseAccountManagerAction() {
        analytics.logCloseAccountManagerAction()
    }

    override fun logLoginManualSettingsView() {
        analytics.logLoginManualSettingsView()
    }

    override fun logLoginManualSettingsResult(domain: String) {
        analytics.logLoginManualSettingsResult(domain)
    }

    override fun logLoginInvalidCredentialsError() {
        analytics.logLoginInvalidCredentialsError()
    }

    override fun logOneTimeCodeView() {
        analytics.logOneTimeCodeView()
    }

    /**
     * Shares logOneTimeCodeClick with logOneTimeCodeCloseButton; the literal "click" is the only
     * thing that tells the two apart, so changing it changes the value MailAnalytics receives.
     */
    override fun logOneTimeCodeClickButton() {
        analytics.logOneTimeCodeClick("click")
    }

    /**
     * Uses the same MailAnalytics method as the click button, with "close" as the distinguishing
     * value.
     */
    override fun logOneTimeCodeCloseButton() {
        analytics.logOneTimeCodeClick("close")
    }

    /**
     * Only serviceType comes from the caller; the second argument is always the literal "1step",
     * so this adapter cannot report any other step for this view.
     */
    override fun logPassAuthView(serviceType: String) {
        analytics.logPassAuthView(serviceType, "1step")
    }

    /**
     * A null from passes through unchanged, as in the other view-opened events.
     */
    override fun logLoginViewOpened(from: String?) {
        analytics.logLoginViewOpened(from)
    }

    override fun logMrSdkAuthStatusEvent(status: String) {
        analytics.logMrSdkAuthStatusEvent(status)
    }

    override fun logMrimDisabledUnblockAction() {
        analytics.logMrimDisabledUnblockAction()
    }

    /**
     * Has a registration counterpart, logRegistrationViewPasswordAction, which forwards to a
     * different MailAnalytics method, so the two screens' events stay separate.
     */
    override fun logLoginViewPasswordAction(viewSelection: Boolean) {
        analytics.logLoginViewPasswordAction(viewSelection)
    }

    override fun logLoginSigninFirstStepAction() {
        analytics.logLoginSigninFirstStepAction()
    }

    override fun logLoginRestorePasswordAction(duringLoginCycle: Boolean, customRestore: Boolean) {
        analytics.logLoginRestorePasswordAction(duringLoginCycle, customRestore)
    }

    /**
     * isStairCase is the only payload; the password-focus event below forwards it in the same way.
     */
    override fun logLoginFocusLoginAction(isStairCase: Boolean) {
        analytics.logLoginFocusLoginAction(isStairCase)
    }

    override fun logLoginDomainError(domain: String) {
        analytics.logLoginDomainError(domain)
    }

    override fun logLoginCheckAction() {
        analytics.logLoginCheckAction()
    }

    override fun logLoginFocusPasswordAction(isStairCase: Boolean) {
        analytics.logLoginFocusPasswordAction(isStairCase)
    }

    override fun logStartAuthAction(type: String) {
        analytics.logStartAuthAction(type)
    }

    /**
     * Both transition directions go to logAuthTransitionSuccess and are told apart only by the
     * string: "tokens_to_cookie" here and "cookie_to_tokens" in logCookieToTokensSuccess.
     */
    override fun logTokensToCookieSuccess() {
        analytics.logAuthTransitionSuccess("tokens_to_cookie")
    }

    override fun logCookieToTokensSuccess() {
        analytics.logAuthTransitionSuccess("cookie_to_tokens")
    }

    override fun logAccountManagerDialogueView(domains: String) {
        analytics.logAccountManagerDialogueView(domains)
    }

    /**
     * This method and the four after it (fail, switch_to_pass, webview_close, error) all call
     * logOneTimeCodeAction, passing a fixed action string first and the caller's source second.
     */
    override fun logOneTimeCodeSuccess(source: String) {
        analytics.logOneTimeCodeAction("success", source)
    }

    override fun logOneTimeCodeFail(source: String) {
        analytics.logOneTimeCodeAction("fail", source)
    }

    override fun logOneTimeCodeSwitchToPass(source: String) {
        analytics.logOneTimeCodeAction("switch_to_pass", source)
    }

    override fun logOneTimeCodeWebviewClose(source: String) {
        analytics.logOneTimeCodeAction("webview_close", source)
    }

    override fun logOneTimeCodeError(source: String) {
        analytics.logOneTimeCodeAction("error", source)
    }

    /**
     * status is required but from may be null; both are passed through in this order.
     */
    override fun logWebViewAuthScreenLoadingResult(status: String, from: String?) {
        analytics.logWebViewAuthScreenLoadingResult(status, from)
    }

    override fun logGoogleAuthView() {
        analytics.logGoogleAuthView()
    }

    override fun logRegistrationViewOpened(from: String?) {
        analytics.logRegistrationViewOpened(from)
    }

    override fun logRegistrationViewLeft() {
        analytics.logRegistrationViewLeft()
    }

    override fun logOAuthTokenRefreshError(code: String) {
        analytics.logOAuthTokenRefreshError(code)
    }

    /**
     * Unlike the success transitions, failures use separate MailAnalytics methods: this one
     * carries loginStep and passVerification, while the 2fa and tokens-to-cookie failures below
     * take no arguments.
     */
    override fun logAuthTransitionFailed(loginStep: Int, passVerification: Boolean) {
        analytics.logAuthTransitionFailed(loginStep, passVerification)
    }

    override fun logAuthTransitionFailed2fa() {
        analytics.logAuthTransitionFailed2fa()
    }

    override fun logTokensToCookieTransitionFailed() {
        analytics.logTokensToCookieTransitionFailed()
    }

    override fun logCgiBinAuthError(swaStatus: String) {
        analytics.logCgiBinAuthError(swaStatus)
    }
}
