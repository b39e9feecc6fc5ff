/*
 * Turns app events into analytics calls: each log method builds a map of string parameters from
 * its arguments and fixed values, then passes an event name and that map to the EventLogger
 * returned by AnalyticsLogger.getLogger. The only state is the Context given to the constructor,
 * which every method reads through getContext(). If that Context is a DummyContext, the map is
 * still built but nothing is sent. A few methods build two maps and send the same event name
 * twice: a smaller map through logEvent, then a larger one through logDetailedEvent. No method
 * returns a value, and no call depends on an earlier one.
 */
package ru.pelraro.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.analytics.Analytics.Param;

/**
 * Each method converts its arguments with String.valueOf, so the logger only ever receives String
 * values. An int 5 becomes "5", a boolean becomes "true" or "false", and a null object reference
 * becomes the four-letter text "null" instead of throwing.
 */
public class MailAnalytics {

    /**
     * Set once in the constructor and never reassigned, so every event from one instance is routed
     * through the same Context. Whether it is a DummyContext decides whether anything is sent at
     * all.
     */
    private final Context context;

    /**
     * Stores the given Context without a null check. A null Context is not an instance of
     * DummyContext, so later calls pass the guard and hand null to AnalyticsLogger.getLogger.
     */
    public MailAnalytics(Context context) {
        this.context = context;
    }

    /**
     * Every log method reads the context through this public, non-final accessor rather than the
     * field. A subclass that overrides it therefore changes the context that all events use.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Sends AuthorizedCommandComplete_Error with a single cmd entry. For cmd "sync" the map is
     * {cmd=sync}; for a null cmd it is {cmd=null}, because String.valueOf of a null String
     * reference returns the text "null".
     */
    @Analytics
    public void logAuthorizedCommandError(@Param String cmd) {
        // The context is read once into a local, so the DummyContext test and the getLogger call
        // see the same object even if an overriding getContext() returned different values on each
        // call.
        final Context context = getContext();
        // A LinkedHashMap keeps keys in insertion order, so the logger sees the parameters in the
        // order they are put below.
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("cmd", String.valueOf(cmd));
        // The map is filled before this test, so arguments are converted even when nothing is
        // sent. Only a DummyContext skips the logger.
        if (!(context instanceof DummyContext)) {
            // The logger is looked up on every call rather than cached, so each event uses
            // whatever AnalyticsLogger returns for this context at that moment.
            AnalyticsLogger.getLogger(context).logEvent("AuthorizedCommandComplete_Error", params);
        }
    }

    /**
     * Sends NoAuth_Error with three entries in argument order. For type "token", api "folders" and
     * tokenType "access" the map is {type=token, api=folders, tokenType=access}. Each key is
     * present even when its argument is null.
     */
    @Analytics
    public void logNoAuthError(@Param String type, @Param String api, @Param String tokenType) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        params.put("api", String.valueOf(api));
        params.put("tokenType", String.valueOf(tokenType));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("NoAuth_Error", params);
        }
    }

    /**
     * Sends RefreshToken_Event with api first, then result. A call with api "messages" and a null
     * result yields {api=messages, result=null}, so the result key is never missing.
     */
    @Analytics
    public void logRefreshTokenEvent(@Param String api, @Param String result) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("api", String.valueOf(api));
        params.put("result", String.valueOf(result));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RefreshToken_Event", params);
        }
    }

    /**
     * Sends FileBrowser_Path_Parsing_Error. The camel-case arguments go out under snake-case keys:
     * rootDirectory "/root", fullPath "/root/a/b" and problemPath "a/b" give
     * {root_directory=/root, full_path=/root/a/b, problem_path=a/b}.
     */
    @Analytics
    public void logFilePathParsingError(@Param String rootDirectory, @Param String fullPath, @Param String problemPath) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("root_directory", String.valueOf(rootDirectory));
        params.put("full_path", String.valueOf(fullPath));
        params.put("problem_path", String.valueOf(problemPath));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("FileBrowser_Path_Parsing_Error", params);
        }
    }

    /**
     * Sends FailedRemoveEntryInLruCache_Event with an empty map. The event name alone carries the
     * information, yet an empty LinkedHashMap is still passed rather than null.
     */
    @Analytics
    public void logFailedRemoveEntryInLruCache() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("FailedRemoveEntryInLruCache_Event", params);
        }
    }

    /**
     * Sends AuthTransition_Failed_Event for the cookie_to_tokens transition. The int and boolean
     * are rendered as decimal and true/false text, so tryCount 2 with willRetry true gives
     * {transition=cookie_to_tokens, Try=2, will_retry=true}. The capitalised key Try is used only
     * here.
     */
    @Analytics
    public void logAuthTransitionFailed(@Param int tryCount, @Param boolean willRetry) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        // String.valueOf of a literal returns the same text, so the transition value is fixed
        // whatever the arguments are.
        params.put("transition", String.valueOf("cookie_to_tokens"));
        params.put("Try", String.valueOf(tryCount));
        params.put("will_retry", String.valueOf(willRetry));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AuthTransition_Failed_Event", params);
        }
    }

    /**
     * Uses the same event name as logAuthTransitionFailed but carries no Try key; will_retry is
     * fixed to "false" and a 2fa=true entry is added. The resulting map is
     * {transition=cookie_to_tokens, will_retry=false, 2fa=true}.
     */
    @Analytics
    public void logAuthTransitionFailed2fa() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("transition", String.valueOf("cookie_to_tokens"));
        params.put("will_retry", String.valueOf("false"));
        params.put("2fa", String.valueOf("true"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AuthTransition_Failed_Event", params);
        }
    }

    /**
     * The third sender of AuthTransition_Failed_Event. It sets transition to tokens_to_cookie and
     * will_retry to false and adds neither Try nor 2fa, so its key set is {transition,
     * will_retry}.
     */
    @Analytics
    public void logTokensToCookieTransitionFailed() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("transition", String.valueOf("tokens_to_cookie"));
        params.put("will_retry", String.valueOf("false"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AuthTransition_Failed_Event", params);
        }
    }

    /**
     * Sends CgiBinAuth_Error with a single swaStatus entry, keyed exactly like the parameter name;
     * a null status is sent as "null".
     */
    @Analytics
    public void logCgiBinAuthError(@Param String swaStatus) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("swaStatus", String.valueOf(swaStatus));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("CgiBinAuth_Error", params);
        }
    }

    /**
     * Sends OAuthTokenRefresh_Error. The code is a String, so a caller holding a numeric status
     * must convert it first; "401" is sent as {code=401}.
     */
    @Analytics
    public void logOAuthTokenRefreshError(@Param String code) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("code", String.valueOf(code));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("OAuthTokenRefresh_Error", params);
        }
    }

    /**
     * Sends Registration_View with Action=Open and the caller's From. Several methods share
     * Registration_View and differ only by the Action and Place values or by which keys appear;
     * here the map is {Action=Open, From=<from>}.
     */
    @Analytics
    public void logRegistrationViewOpened(@Param String from) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Open"));
        params.put("From", String.valueOf(from));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_View", params);
        }
    }

    /**
     * Sends Registration_View with only {Action=Leave}. Unlike the Open variant it carries no From
     * key.
     */
    @Analytics
    public void logRegistrationViewLeft() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Leave"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_View", params);
        }
    }

    /**
     * Sends its fixed event name with an empty parameter map; no argument is taken or recorded.
     */
    @Analytics
    public void logGoogleAuthView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("GoogleAuth_View", params);
        }
    }

    /**
     * Sends WebView_Auth_Screen_Loading_Result. Both keys are always present, so a successful load
     * with a null errorMessage yields {Status=<status>, Error_Message=null}.
     */
    @Analytics
    public void logWebViewAuthScreenLoadingResult(@Param String status, @Param String errorMessage) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Status", String.valueOf(status));
        params.put("Error_Message", String.valueOf(errorMessage));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("WebView_Auth_Screen_Loading_Result", params);
        }
    }

    /**
     * Sends OneTimeCode_Action with action then source. The same event name is also sent by
     * logOneTimeCodeClick, which has no source key, and by logOneTimeCodeClickAction, which fixes
     * action to click.
     */
    @Analytics
    public void logOneTimeCodeAction(@Param String action, @Param String source) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        params.put("source", String.valueOf(source));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("OneTimeCode_Action", params);
        }
    }

    /**
     * Sends AccountManager_Dialogue_View with one Domains entry. The value is the caller's string
     * as given, so several domains must already be joined into one string.
     */
    @Analytics
    public void logAccountManagerDialogueView(@Param String domains) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Domains", String.valueOf(domains));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AccountManager_Dialogue_View", params);
        }
    }

    /**
     * Sends AuthTransition_Success_Event. The transition value comes from the caller, whereas the
     * failure methods above hard-code cookie_to_tokens or tokens_to_cookie.
     */
    @Analytics
    public void logAuthTransitionSuccess(@Param String transition) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("transition", String.valueOf(transition));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AuthTransition_Success_Event", params);
        }
    }

    /**
     * Sends StartAuth_Action with the caller's type under the capitalised key Type.
     */
    @Analytics
    public void logStartAuthAction(@Param String type) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Type", String.valueOf(type));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("StartAuth_Action", params);
        }
    }

    /**
     * One of many Login_Action senders, told apart by the Action value. Here Action is
     * Focus_Password and State is the boolean as text, for example {Action=Focus_Password,
     * State=true}.
     */
    @Analytics
    public void logLoginFocusPasswordAction(@Param boolean state) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Focus_Password"));
        params.put("State", String.valueOf(state));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Sends Login_Action with only {Action=Check}, so no State or step key appears.
     */
    @Analytics
    public void logLoginCheckAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Check"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Sends Login_Error. The Error value is the literal word Error rather than a code, and
     * Domain_name carries the caller's domain, for example {Error=Error, Domain_name=example}.
     */
    @Analytics
    public void logLoginDomainError(@Param String domainName) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf("Error"));
        params.put("Domain_name", String.valueOf(domainName));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Error", params);
        }
    }

    /**
     * Login_Action with Action=Focus_Login; it matches logLoginFocusPasswordAction except for the
     * Action value, so State distinguishes focus gained from lost.
     */
    @Analytics
    public void logLoginFocusLoginAction(@Param boolean state) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Focus_Login"));
        params.put("State", String.valueOf(state));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Sends Login_Action with Action=RestorePassword and two booleans. passwError true and
     * withEmail false give {Action=RestorePassword, passwError=true, withemail=false}; the second
     * key is written in lower case.
     */
    @Analytics
    public void logLoginRestorePasswordAction(@Param boolean passwError, @Param boolean withEmail) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("RestorePassword"));
        params.put("passwError", String.valueOf(passwError));
        params.put("withemail", String.valueOf(withEmail));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Same as logLoginRestorePasswordAction but adds a fourth step key. A null step is still sent
     * as step=null, while the three-argument method omits the key entirely.
     */
    @Analytics
    public void logLoginRestorePasswordStepAction(@Param boolean passwError, @Param boolean withEmail, @Param String step) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("RestorePassword"));
        params.put("passwError", String.valueOf(passwError));
        params.put("withemail", String.valueOf(withEmail));
        params.put("step", String.valueOf(step));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Sends Login_Action with Action=signin and step=1step. The map equals what
     * logLoginSigninStepAction("1step") builds.
     */
    @Analytics
    public void logLoginSigninFirstStepAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("signin"));
        params.put("step", String.valueOf("1step"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Login_Action with Action=View_Password and State as true or false. The registration screen
     * uses the same Action value under Registration_Action.
     */
    @Analytics
    public void logLoginViewPasswordAction(@Param boolean state) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("View_Password"));
        params.put("State", String.valueOf(state));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Sends MrimDisabled_Action with the fixed {Action=Unblock}.
     */
    @Analytics
    public void logMrimDisabledUnblockAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Unblock"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MrimDisabled_Action", params);
        }
    }

    /**
     * Sends MRSDKAuth_Event with a lowercase status key. Several methods reuse MRSDKAuth_Event
     * with different key sets (status, CodeExchangeResult, Action plus Client, and the
     * status-per-call keys), so the key set tells the calls apart.
     */
    @Analytics
    public void logMrSdkAuthStatusEvent(@Param String status) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("status", String.valueOf(status));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MRSDKAuth_Event", params);
        }
    }

    /**
     * Sends Login_View with only From; no Action key is added.
     */
    @Analytics
    public void logLoginViewOpened(@Param String from) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("From", String.valueOf(from));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_View", params);
        }
    }

    /**
     * Sends PassAuth_View with serviceType first, then step, both taken as given.
     */
    @Analytics
    public void logPassAuthView(@Param String serviceType, @Param String step) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("serviceType", String.valueOf(serviceType));
        params.put("step", String.valueOf(step));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("PassAuth_View", params);
        }
    }

    /**
     * OneTimeCode_Action with only the action key. Compared with logOneTimeCodeAction, the source
     * key is absent rather than null.
     */
    @Analytics
    public void logOneTimeCodeClick(@Param String action) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("OneTimeCode_Action", params);
        }
    }

    /**
     * Protected, so it is reachable only from this package or a subclass. It sends
     * OneTimeCode_View with an empty map.
     */
    @Analytics
    protected void logOneTimeCodeView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("OneTimeCode_View", params);
        }
    }

    /**
     * Sends Login_Error with both values fixed: {Error=invalid_login_or_password, step=1step}. No
     * argument affects the map.
     */
    @Analytics
    public void logLoginInvalidCredentialsError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf("invalid_login_or_password"));
        params.put("step", String.valueOf("1step"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Error", params);
        }
    }

    /**
     * Sends Login_ManualSettings_Result. Result is fixed to Success in every call and only
     * Domain_name varies.
     */
    @Analytics
    public void logLoginManualSettingsResult(@Param String domainName) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("Success"));
        params.put("Domain_name", String.valueOf(domainName));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_ManualSettings_Result", params);
        }
    }

    /**
     * Sends Login_ManualSettings_View with no parameters.
     */
    @Analytics
    public void logLoginManualSettingsView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_ManualSettings_View", params);
        }
    }

    /**
     * Sends CloseAccountManager_Action with an empty map.
     */
    @Analytics
    public void logCloseAccountManagerAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("CloseAccountManager_Action", params);
        }
    }

    /**
     * Sends SmartLockLimitExceeded_State with an empty map.
     */
    @Analytics
    public void logSmartLockLimitExceededState() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SmartLockLimitExceeded_State", params);
        }
    }

    /**
     * Sends CheckAccountManager_Result; the accounts string is passed through unchanged under the
     * lowercase key accounts.
     */
    @Analytics
    public void logCheckAccountManagerResult(@Param String accounts) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("accounts", String.valueOf(accounts));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("CheckAccountManager_Result", params);
        }
    }

    /**
     * Sends AccountManagerLimitExceeded_State with an empty map.
     */
    @Analytics
    public void logAccountManagerLimitExceededState() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AccountManagerLimitExceeded_State", params);
        }
    }

    /**
     * Shares AccountManager_Panel_View with logAccountManagerPanelViewDomain. This one fixes
     * Single to "0" and adds no Domain key; the other sends Single=1 with a Domain. For from
     * "menu" the map is {Single=0, From=menu}.
     */
    @Analytics
    public void logAccountManagerPanelViewSingle(@Param String from) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Single", String.valueOf("0"));
        params.put("From", String.valueOf(from));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AccountManager_Panel_View", params);
        }
    }

    /**
     * For domain "example" and from "menu" the map is {Single=1, Domain=example, From=menu}.
     * Single is put first, matching the key order of the other panel-view method.
     */
    @Analytics
    public void logAccountManagerPanelViewDomain(@Param String domain, @Param String from) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Single", String.valueOf("1"));
        params.put("Domain", String.valueOf(domain));
        params.put("From", String.valueOf(from));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AccountManager_Panel_View", params);
        }
    }

    /**
     * Sends SmartLock_Action with Action=Login and Success fixed to true. Only Domain varies, so a
     * failed login cannot be reported through this method.
     */
    @Analytics
    public void logSmartLockLoginAction(@Param String domain) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Login"));
        params.put("Success", String.valueOf("true"));
        params.put("Domain", String.valueOf(domain));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SmartLock_Action", params);
        }
    }

    /**
     * Sends SmartLock_Dialogue_View with no parameters.
     */
    @Analytics
    public void logSmartLockDialogueView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SmartLock_Dialogue_View", params);
        }
    }

    /**
     * Sends SmartLock_Result with the caller's result text under the lowercase key result.
     */
    @Analytics
    public void logSmartLockResult(@Param String result) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("result", String.valueOf(result));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SmartLock_Result", params);
        }
    }

    /**
     * Sends CloseSmartLock_Action with an empty map.
     */
    @Analytics
    public void logCloseSmartLockAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("CloseSmartLock_Action", params);
        }
    }

    /**
     * Sends AccountManager_Panel_View_Click_Action with an empty map. It is a separate event name,
     * not another AccountManager_Panel_View variant.
     */
    @Analytics
    public void logAccountManagerPanelClickAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AccountManager_Panel_View_Click_Action", params);
        }
    }

    /**
     * Sends OAuth_Native_Event with an empty map.
     */
    @Analytics
    public void logOAuthNativeEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("OAuth_Native_Event", params);
        }
    }

    /**
     * Sends Login_TwoFactor_Result with Result fixed to Success.
     */
    @Analytics
    public void logLoginTwoFactorResult() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("Success"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_TwoFactor_Result", params);
        }
    }

    /**
     * Sends MrimDisabled_View with an empty map.
     */
    @Analytics
    public void logMrimDisabledView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MrimDisabled_View", params);
        }
    }

    /**
     * Sends Login_TwoFactor_View with an empty map.
     */
    @Analytics
    public void logLoginTwoFactorView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_TwoFactor_View", params);
        }
    }

    /**
     * Sends OAuth_WebView_Event with an empty map.
     */
    @Analytics
    public void logOAuthWebViewEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("OAuth_WebView_Event", params);
        }
    }

    /**
     * Sends RefreshAccessTokenFailed_Event. willRefreshToken true and status "timeout" give
     * {will_refresh_token=true, status=timeout}.
     */
    @Analytics
    public void logRefreshAccessTokenFailed(@Param boolean willRefreshToken, @Param String status) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("will_refresh_token", String.valueOf(willRefreshToken));
        params.put("status", String.valueOf(status));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RefreshAccessTokenFailed_Event", params);
        }
    }

    /**
     * Sends CreateMailAcc_Action with Action=click and step=serviceScreen. It produces the same
     * map as logCreateMailAccClickStepAction("serviceScreen").
     */
    @Analytics
    public void logCreateMailAccServiceScreenClick() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("click"));
        params.put("step", String.valueOf("serviceScreen"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("CreateMailAcc_Action", params);
        }
    }

    /**
     * Login_Action with Action=SelectService and the caller's service under Name.
     */
    @Analytics
    public void logLoginSelectServiceAction(@Param String name) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("SelectService"));
        params.put("Name", String.valueOf(name));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Sends Registration_Error, and it is the only method here that uses that event name.
     */
    @Analytics
    public void logRegistrationPasswordValidatorError(@Param String error, @Param String place) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf("password_remote_validator_failed"));
        params.put("Place", String.valueOf("Registration"));
        params.put("Error", String.valueOf(error));
        params.put("Place", String.valueOf(place));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Error", params);
        }
    }

    /**
     * Protected. It sends Registration_Action with Action=RegistrationNextClick and
     * Place=Registration; hasWeakPassword false yields HasWeakPassword=false.
     */
    @Analytics
    protected void logRegistrationNextClick(@Param boolean hasWeakPassword) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("RegistrationNextClick"));
        params.put("Place", String.valueOf("Registration"));
        params.put("HasWeakPassword", String.valueOf(hasWeakPassword));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Action", params);
        }
    }

    /**
     * Registration_View with Action=ReturnWeakPassword and the caller's From, so it shares the
     * event with the open/leave views but differs by Action value.
     */
    @Analytics
    public void logRegistrationReturnWeakPasswordView(@Param String from) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("ReturnWeakPassword"));
        params.put("From", String.valueOf(from));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_View", params);
        }
    }

    /**
     * Registration_Action with Action=UserAgreement and State as true or false.
     */
    @Analytics
    public void logRegistrationUserAgreementAction(@Param boolean state) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("UserAgreement"));
        params.put("State", String.valueOf(state));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Action", params);
        }
    }

    /**
     * Sends Registration_Result with Result fixed to Success. The three restore flags are Strings
     * passed as given, so a caller holding booleans must convert them; from uses a lowercase key
     * here, unlike the From key in other methods.
     */
    @Analytics
    public void logRegistrationSuccessResult(@Param String restoreType, @Param String isRestore, @Param String hasActiveAcc, @Param String from) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("Success"));
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        params.put("from", String.valueOf(from));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Result", params);
        }
    }

    /**
     * Registration_View with Action=OpenConfirmation and Place=ConfirmationRegistration; no
     * argument varies.
     */
    @Analytics
    public void logRegistrationConfirmationView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("OpenConfirmation"));
        params.put("Place", String.valueOf("ConfirmationRegistration"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_View", params);
        }
    }

    /**
     * First of four RegistrationCode actions under Registration_Action. All put
     * Place=RegistrationCode and differ only in Action; here it is SwitchToQuestion.
     */
    @Analytics
    public void logRegistrationSwitchToQuestionAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("SwitchToQuestion"));
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Action", params);
        }
    }

    /**
     * Registration_Action with {Action=RequestCode, Place=RegistrationCode}.
     */
    @Analytics
    public void logRegistrationRequestCodeAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("RequestCode"));
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Action", params);
        }
    }

    /**
     * Registration_Action with {Action=CheckCode, Place=RegistrationCode}.
     */
    @Analytics
    public void logRegistrationCheckCodeAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("CheckCode"));
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Action", params);
        }
    }

    /**
     * Registration_Action with {Action=CheckCaptcha, Place=RegistrationCode}. The captcha screen
     * reports its own actions under RegistrationCaptcha_Action instead.
     */
    @Analytics
    public void logRegistrationCheckCaptchaAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("CheckCaptcha"));
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Action", params);
        }
    }

    /**
     * Registration_View with only Place=RegistrationCode. It is the only Registration_View sender
     * shown here that has no Action and no From key.
     */
    @Analytics
    public void logRegistrationCodeView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_View", params);
        }
    }

    /**
     * Sends Action=LoadCaptcha under Registration_Action with Place=RegistrationCode.
     * logRegistrationCaptchaLoadAction sends the same Action value under
     * RegistrationCaptcha_Action with Place=RegistrationCaptcha.
     */
    @Analytics
    public void logRegistrationLoadCaptchaAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("LoadCaptcha"));
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Action", params);
        }
    }

    /**
     * First of four Registration_Result senders for the code screen. Each fixes Result and puts
     * Place=RegistrationCode; here Result is LoadCaptchaSuccess.
     */
    @Analytics
    public void logRegistrationCodeCaptchaLoadSuccess() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("LoadCaptchaSuccess"));
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Result", params);
        }
    }

    /**
     * Registration_Result with {Result=LoadCaptchaError, Place=RegistrationCode}.
     */
    @Analytics
    public void logRegistrationCodeCaptchaLoadError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("LoadCaptchaError"));
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Result", params);
        }
    }

    /**
     * Registration_Result with {Result=RegistrationError, Place=RegistrationCode}.
     */
    @Analytics
    public void logRegistrationCodeError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("RegistrationError"));
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Result", params);
        }
    }

    /**
     * Registration_Result with {Result=RegistrationSuccess, Place=RegistrationCode}. It differs
     * from logRegistrationSuccessResult, which sends Result=Success with restore flags and no
     * Place.
     */
    @Analytics
    public void logRegistrationCodeSuccess() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("RegistrationSuccess"));
        params.put("Place", String.valueOf("RegistrationCode"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Result", params);
        }
    }

    /**
     * Sends RegistrationCaptcha_Action with Action=SwitchToSmsCode and Place=RegistrationCaptcha.
     */
    @Analytics
    public void logRegistrationCaptchaSwitchToSmsAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("SwitchToSmsCode"));
        params.put("Place", String.valueOf("RegistrationCaptcha"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_Action", params);
        }
    }

    /**
     * Sends RegistrationCaptcha_View with type=base, Place and from. logRegistrationRecaptchaView
     * sends type=recaptcha under the same name but omits Place.
     */
    @Analytics
    public void logRegistrationCaptchaView(@Param String from) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf("base"));
        params.put("Place", String.valueOf("RegistrationCaptcha"));
        params.put("from", String.valueOf(from));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_View", params);
        }
    }

    /**
     * RegistrationCaptcha_Action with {Action=CaptchaDoneClick, Place=RegistrationCaptcha}.
     */
    @Analytics
    public void logRegistrationCaptchaDoneAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("CaptchaDoneClick"));
        params.put("Place", String.valueOf("RegistrationCaptcha"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_Action", params);
        }
    }

    /**
     * RegistrationCaptcha_Action with {Action=LoadCaptcha, Place=RegistrationCaptcha}.
     */
    @Analytics
    public void logRegistrationCaptchaLoadAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("LoadCaptcha"));
        params.put("Place", String.valueOf("RegistrationCaptcha"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_Action", params);
        }
    }

    /**
     * Captcha-screen counterpart of the code-screen results. It sends RegistrationCaptcha_Result
     * with Result=LoadCaptchaSuccess and Place=RegistrationCaptcha.
     */
    @Analytics
    public void logRegistrationCaptchaLoadSuccess() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("LoadCaptchaSuccess"));
        params.put("Place", String.valueOf("RegistrationCaptcha"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_Result", params);
        }
    }

    /**
     * RegistrationCaptcha_Result with {Result=LoadCaptchaError, Place=RegistrationCaptcha}.
     */
    @Analytics
    public void logRegistrationCaptchaLoadError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("LoadCaptchaError"));
        params.put("Place", String.valueOf("RegistrationCaptcha"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_Result", params);
        }
    }

    /**
     * RegistrationCaptcha_Result with {Result=RegistrationError, Place=RegistrationCaptcha}.
     */
    @Analytics
    public void logRegistrationCaptchaError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("RegistrationError"));
        params.put("Place", String.valueOf("RegistrationCaptcha"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_Result", params);
        }
    }

    /**
     * RegistrationCaptcha_Result with {Result=RegistrationSuccess, Place=RegistrationCaptcha}.
     */
    @Analytics
    public void logRegistrationCaptchaSuccess() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("RegistrationSuccess"));
        params.put("Place", String.valueOf("RegistrationCaptcha"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_Result", params);
        }
    }

    /**
     * RegistrationCaptcha_Result with Result=RegistrationCaptchaError. That value is distinct from
     * the RegistrationError sent by logRegistrationCaptchaError, so the two can be counted
     * separately.
     */
    @Analytics
    public void logRegistrationCaptchaFailure() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("RegistrationCaptchaError"));
        params.put("Place", String.valueOf("RegistrationCaptcha"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_Result", params);
        }
    }

    /**
     * Registration_View with {Action=LocalChecksPassed, Place=Registration}; no argument varies.
     */
    @Analytics
    public void logLocalChecksPassedView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("LocalChecksPassed"));
        params.put("Place", String.valueOf("Registration"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_View", params);
        }
    }

    /**
     * Sends AuthRestore_Action with the fixed {Action=Success}.
     */
    @Analytics
    public void logAuthRestoreSuccessAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Success"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AuthRestore_Action", params);
        }
    }

    /**
     * Registration_Action with Action=View_Password, Place=Registration and State. The login
     * version uses the same Action value under Login_Action and without Place.
     */
    @Analytics
    public void logRegistrationViewPasswordAction(@Param boolean state) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("View_Password"));
        params.put("Place", String.valueOf("Registration"));
        params.put("State", String.valueOf(state));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Action", params);
        }
    }

    /**
     * Sends one Registration_Action summary of a sign-up attempt, 12 entries in all: Action=SignUp
     * and Place=Registration, then the ten arguments in order. The three int counts are written in
     * decimal (a count of -1 passes through as "-1"), and the seven booleans are written as true
     * or false.
     */
    @Analytics
    public void logRegistrationSignUpAction(@Param int localErrorsCount, @Param int serverErrorsCount, @Param int nextButtonClicksCount, @Param boolean hasExistingEmailErrors, @Param boolean hasNameErrors, @Param boolean hasSecondNameErrors, @Param boolean hasGenderErrors, @Param boolean suggestedEmailClicked, @Param boolean suggestedEmailUsed, @Param boolean birthDayWasChosen) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("SignUp"));
        params.put("Place", String.valueOf("Registration"));
        params.put("LocalErrorsCount", String.valueOf(localErrorsCount));
        params.put("ServerErrorsCount", String.valueOf(serverErrorsCount));
        params.put("NextButtonClicksCount", String.valueOf(nextButtonClicksCount));
        params.put("HasExistingEmailErrors", String.valueOf(hasExistingEmailErrors));
        params.put("HasNameErrors", String.valueOf(hasNameErrors));
        params.put("HasSecondNameErrors", String.valueOf(hasSecondNameErrors));
        params.put("HasGenderErrors", String.valueOf(hasGenderErrors));
        params.put("SuggestedEmailClicked", String.valueOf(suggestedEmailClicked));
        params.put("SuggestedEmailUsed", String.valueOf(suggestedEmailUsed));
        params.put("BirthDayWasChosen", String.valueOf(birthDayWasChosen));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Registration_Action", params);
        }
    }

    /**
     * Sends LocalConfigurationLoad_Error with an empty map.
     */
    @Analytics
    public void logLocalConfigurationLoadError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LocalConfigurationLoad_Error", params);
        }
    }

    /**
     * Sends MailAppWidget_setCounter_Error with the int counter as decimal text; 0 is sent as "0"
     * and a negative value keeps its minus sign.
     */
    @Analytics
    public void logMailAppWidgetSetCounterError(@Param int counter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("counter", String.valueOf(counter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MailAppWidget_setCounter_Error", params);
        }
    }

    /**
     * Sends InstallLaunchSource_Action; the packageName argument goes out under the all-lowercase
     * key packagename.
     */
    @Analytics
    public void logInstallLaunchSourceAction(@Param String packageName) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("packagename", String.valueOf(packageName));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InstallLaunchSource_Action", params);
        }
    }

    /**
     * FolderList_Action with Action=App_Click. appName "app", adPosition 3 and slot 1 give
     * {Action=App_Click, App_name=app, adPosition=3, slot=1}. logFolderClickAction shares the
     * event with Action=Folder_Click.
     */
    @Analytics
    public void logFolderListAppClickAction(@Param String appName, @Param int adPosition, @Param int slot) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("App_Click"));
        params.put("App_name", String.valueOf(appName));
        params.put("adPosition", String.valueOf(adPosition));
        params.put("slot", String.valueOf(slot));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("FolderList_Action", params);
        }
    }

    /**
     * Sends WebView_Inflate_Error with an empty map.
     */
    @Analytics
    public void logWebViewInflateError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("WebView_Inflate_Error", params);
        }
    }

    /**
     * Sends ConfigParsingError_Event with the three strings under snake-case keys field_full_name,
     * reason and action_taken, in that order.
     */
    @Analytics
    public void logConfigParsingError(@Param String fieldFullName, @Param String reason, @Param String actionTaken) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("field_full_name", String.valueOf(fieldFullName));
        params.put("reason", String.valueOf(reason));
        params.put("action_taken", String.valueOf(actionTaken));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ConfigParsingError_Event", params);
        }
    }

    /**
     * Sends EmailToMyselfAutoComplete_View with an empty map.
     */
    @Analytics
    public void logEmailToMyselfAutoCompleteView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EmailToMyselfAutoComplete_View", params);
        }
    }

    /**
     * Sends SubscriptionPurchased_Event with the id as given and isTracked as true or false.
     */
    @Analytics
    public void logSubscriptionPurchasedEvent(@Param String subscriptionId, @Param boolean isTracked) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("subscriptionId", String.valueOf(subscriptionId));
        params.put("isTracked", String.valueOf(isTracked));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SubscriptionPurchased_Event", params);
        }
    }

    /**
     * Sends RestoreScheduled_Action. TimeTillNotify is a String already formatted by the caller;
     * the three restore keys match those of logRegistrationSuccessResult and the restore
     * notification methods.
     */
    @Analytics
    public void logRestoreScheduledAction(@Param String timeTillNotify, @Param String restoreType, @Param String isRestore, @Param String hasActiveAcc) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("TimeTillNotify", String.valueOf(timeTillNotify));
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RestoreScheduled_Action", params);
        }
    }

    /**
     * Sends TrustedURLClick_Action with one type entry.
     */
    @Analytics
    public void logTrustedUrlClickAction(@Param String type) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("TrustedURLClick_Action", params);
        }
    }

    /**
     * Sends ShrinkDeclined_Event with an empty map.
     */
    @Analytics
    public void logShrinkDeclinedEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ShrinkDeclined_Event", params);
        }
    }

    /**
     * Sends FolderList_New_Account_Click_Action with an empty map.
     */
    @Analytics
    public void logFolderListNewAccountClickAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("FolderList_New_Account_Click_Action", params);
        }
    }

    /**
     * installed is a boxed Boolean, so String.valueOf(Object) produces one of three texts: true,
     * false, or "null" when the caller passes null. viewCase is passed as given.
     */
    @Analytics
    public void logCloudFixButtonAction(@Param String viewCase, @Param Boolean installed) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("viewCase", String.valueOf(viewCase));
        params.put("installed", String.valueOf(installed));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("CloudFixButton_Action", params);
        }
    }

    /**
     * Sends MetaThread_View with the long folderId in decimal, for example 42 becomes
     * folder_id=42. The same key is used by the meta-thread click methods.
     */
    @Analytics
    public void logMetaThreadView(@Param long folderId) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("folder_id", String.valueOf(folderId));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MetaThread_View", params);
        }
    }

    /**
     * Sends Total_Auth_Done_Action. domain "example", source "login", accountExists false and
     * accountNumber 2 give {Domain=example, Source=login, Account_Exists=false, Account_Number=2}.
     */
    @Analytics
    public void logTotalAuthDoneAction(@Param String domain, @Param String source, @Param boolean accountExists, @Param int accountNumber) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Domain", String.valueOf(domain));
        params.put("Source", String.valueOf(source));
        params.put("Account_Exists", String.valueOf(accountExists));
        params.put("Account_Number", String.valueOf(accountNumber));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Total_Auth_Done_Action", params);
        }
    }

    /**
     * MRSDKAuth_Event carrying only CodeExchangeResult, a key no other MRSDKAuth_Event sender
     * uses.
     */
    @Analytics
    public void logMrSdkCodeExchangeResult(@Param String codeExchangeResult) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("CodeExchangeResult", String.valueOf(codeExchangeResult));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MRSDKAuth_Event", params);
        }
    }

    /**
     * Sends Attach_Download_v4_Error with seven entries. The allAttachesExist argument goes out
     * under all_attaches_exists, and attachSize is a String passed as given. folderId 7,
     * timesRequested 3 and timesDownloaded 0 appear as folder_id=7, times_requested=3,
     * times_downloaded=0.
     */
    @Analytics
    public void logAttachDownloadError(@Param String allAttachesExist, @Param long folderId, @Param String attachExt, @Param String attachSize, @Param int timesRequested, @Param int timesDownloaded, @Param String reason) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("all_attaches_exists", String.valueOf(allAttachesExist));
        params.put("folder_id", String.valueOf(folderId));
        params.put("attach_ext", String.valueOf(attachExt));
        params.put("attach_size", String.valueOf(attachSize));
        params.put("times_requested", String.valueOf(timesRequested));
        params.put("times_downloaded", String.valueOf(timesDownloaded));
        params.put("reason", String.valueOf(reason));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Attach_Download_v4_Error", params);
        }
    }

    /**
     * Sends Compress_Image_State. processingTime is a long written in decimal, so 1500 becomes
     * Processing_Time=1500 with no unit attached.
     */
    @Analytics
    public void logCompressImageState(@Param String quality, @Param String attachName, @Param long processingTime) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Quality", String.valueOf(quality));
        params.put("Attach_name", String.valueOf(attachName));
        params.put("Processing_Time", String.valueOf(processingTime));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Compress_Image_State", params);
        }
    }

    /**
     * Sends UnsubscribeDeletePromo_Result with the caller's code string.
     */
    @Analytics
    public void logUnsubscribeDeletePromoResult(@Param String code) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("code", String.valueOf(code));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("UnsubscribeDeletePromo_Result", params);
        }
    }

    /**
     * Sends UnsubscribeDeletePromo_Action with an empty map.
     */
    @Analytics
    public void logUnsubscribeDeletePromoAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("UnsubscribeDeletePromo_Action", params);
        }
    }

    /**
     * Sends Experiment_simple_signin_Event with isExperiment as true or false.
     */
    @Analytics
    public void logExperimentSimpleSigninEvent(@Param boolean isExperiment) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("isExperiment", String.valueOf(isExperiment));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Experiment_simple_signin_Event", params);
        }
    }

    /**
     * Builds two maps for one Message_Action. enabledParams gets only Action and PageChangeMethod
     * and goes to logEvent; anyParams also gets message_id and account and goes to
     * logDetailedEvent. For method "swipe", id "m1" and account "a", the first map is
     * {Action=PageChange, PageChangeMethod=swipe} and the second adds message_id=m1 and account=a.
     */
    @Analytics
    public void logMessageActionPageChange(@Param String pageChangeMethod, @Param String messageId, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        // Each shared key is put into both maps one after the other, so the shared keys keep the
        // same relative order in both.
        anyParams.put("Action", String.valueOf("PageChange"));
        enabledParams.put("Action", String.valueOf("PageChange"));
        anyParams.put("PageChangeMethod", String.valueOf(pageChangeMethod));
        enabledParams.put("PageChangeMethod", String.valueOf(pageChangeMethod));
        // message_id and account are added only to anyParams, so they never appear in the logEvent
        // call.
        anyParams.put("message_id", String.valueOf(messageId));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            // One logger serves both calls; logEvent runs before logDetailedEvent, and both use
            // the identical event name.
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Message_Action", enabledParams);
            logger.logDetailedEvent("Message_Action", anyParams);
        }
    }

    /**
     * Sends RegistrationCaptcha_View with type=recaptcha and from. Unlike
     * logRegistrationCaptchaView, no Place key is added.
     */
    @Analytics
    public void logRegistrationRecaptchaView(@Param String from) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf("recaptcha"));
        params.put("from", String.valueOf(from));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationCaptcha_View", params);
        }
    }

    /**
     * Sends RegistrationMycom_View with an empty map.
     */
    @Analytics
    public void logRegistrationMycomView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RegistrationMycom_View", params);
        }
    }

    /**
     * Sends Message_content_updated_Event with upper-case keys ACCOUNT, FOLDER_ID and MESSAGE_ID.
     * Here account and message id go through logEvent, not through a detailed map.
     */
    @Analytics
    public void logMessageContentUpdatedEvent(@Param String account, @Param long folderId, @Param String messageId) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("ACCOUNT", String.valueOf(account));
        params.put("FOLDER_ID", String.valueOf(folderId));
        params.put("MESSAGE_ID", String.valueOf(messageId));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Message_content_updated_Event", params);
        }
    }

    /**
     * One of three BrowserScreen_Action senders that differ only by the fixed Action value; this
     * one sends {Action=Share}.
     */
    @Analytics
    public void logBrowserShareAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Share"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("BrowserScreen_Action", params);
        }
    }

    /**
     * BrowserScreen_Action with {Action=OpenIn}.
     */
    @Analytics
    public void logBrowserOpenInAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("OpenIn"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("BrowserScreen_Action", params);
        }
    }

    /**
     * BrowserScreen_Action with {Action=CopyLink}.
     */
    @Analytics
    public void logBrowserCopyLinkAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("CopyLink"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("BrowserScreen_Action", params);
        }
    }

    /**
     * Sends PrefetchBodySmartReply_Event with hasSmartReply as true or false.
     */
    @Analytics
    public void logPrefetchBodySmartReplyEvent(@Param boolean hasSmartReply) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("hasSmartReply", String.valueOf(hasSmartReply));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("PrefetchBodySmartReply_Event", params);
        }
    }

    /**
     * Sends LinkReplaced_Action with the caller's name string.
     */
    @Analytics
    public void logLinkReplacedAction(@Param String name) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("name", String.valueOf(name));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LinkReplaced_Action", params);
        }
    }

    /**
     * Sends AppendingQueryParamsHandled_Action with the caller's name string, under the same
     * lowercase key as logLinkReplacedAction.
     */
    @Analytics
    public void logAppendingQueryParamsHandledAction(@Param String name) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("name", String.valueOf(name));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AppendingQueryParamsHandled_Action", params);
        }
    }

    /**
     * Sends Access_Error_Profile_Null_Error with an empty map.
     */
    @Analytics
    public void logAccessProfileNullError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Access_Error_Profile_Null_Error", params);
        }
    }

    /**
     * Sends ReadViewOpenURL_Action with two booleans, for example {clicker=true, trusted=false}.
     */
    @Analytics
    public void logReadViewOpenUrlAction(@Param boolean clicker, @Param boolean trusted) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("clicker", String.valueOf(clicker));
        params.put("trusted", String.valueOf(trusted));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ReadViewOpenURL_Action", params);
        }
    }

    /**
     * Sends Sanitize_Cookie_Error with an empty map. The header_absent and non_redirect variants
     * share the event name but add a type key, so this call is the one without type.
     */
    @Analytics
    public void logSanitizeCookieError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Sanitize_Cookie_Error", params);
        }
    }

    /**
     * Sends SendCancel_Action with sendType, afterAction and fromSnackbar, the last as true or
     * false.
     */
    @Analytics
    public void logSendCancelAction(@Param String sendType, @Param String afterAction, @Param boolean fromSnackbar) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("sendType", String.valueOf(sendType));
        params.put("afterAction", String.valueOf(afterAction));
        params.put("fromSnackbar", String.valueOf(fromSnackbar));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SendCancel_Action", params);
        }
    }

    /**
     * Sends ShowSendingNotification_State with the caller's sendType.
     */
    @Analytics
    public void logShowSendingNotificationState(@Param String sendType) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("sendType", String.valueOf(sendType));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ShowSendingNotification_State", params);
        }
    }

    /**
     * Sends AppInstall_State with six strings taken as given. The region argument goes out under
     * the key getRegion, while the others use capitalised names such as OS_Version and
     * Device_Model.
     */
    @Analytics
    public void logAppInstallState(@Param String version, @Param String platform, @Param String osVersion, @Param String language, @Param String deviceModel, @Param String region) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Version", String.valueOf(version));
        params.put("Platform", String.valueOf(platform));
        params.put("OS_Version", String.valueOf(osVersion));
        params.put("Language", String.valueOf(language));
        params.put("Device_Model", String.valueOf(deviceModel));
        params.put("getRegion", String.valueOf(region));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AppInstall_State", params);
        }
    }

    /**
     * Sends RestoreNotificationClicked_Action with the three restore strings, in the same key
     * order as the other restore events.
     */
    @Analytics
    public void logRestoreNotificationClickedAction(@Param String restoreType, @Param String isRestore, @Param String hasActiveAcc) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RestoreNotificationClicked_Action", params);
        }
    }

    /**
     * Sends PartnerBuild_Event with Current then First, both passed unchanged.
     */
    @Analytics
    public void logPartnerBuildEvent(@Param String current, @Param String first) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Current", String.valueOf(current));
        params.put("First", String.valueOf(first));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("PartnerBuild_Event", params);
        }
    }

    /**
     * Sends MetaThread_Folder_View with an empty map.
     */
    @Analytics
    public void logMetaThreadFolderView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MetaThread_Folder_View", params);
        }
    }

    /**
     * Sends MetaThread_Folder_Click_Action with the long folderId in decimal under folder_id.
     */
    @Analytics
    public void logMetaThreadFolderClickAction(@Param long folderId) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("folder_id", String.valueOf(folderId));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MetaThread_Folder_Click_Action", params);
        }
    }

    /**
     * Sends EditMessage_View with an empty map. logEditMessageViewDetails uses the same event name
     * with four keys, so this call is the keyless variant.
     */
    @Analytics
    public void logEditMessageView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EditMessage_View", params);
        }
    }

    /**
     * Sends EditMessage_ShareExtension_View with an empty map.
     */
    @Analytics
    public void logEditMessageShareExtensionView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EditMessage_ShareExtension_View", params);
        }
    }

    /**
     * EditMessage_View with three booleans and a type string. pushReply true, smartPushReply
     * false, stage false and type "reply" give {PushReply=true, SmartPushReply=false, Stage=false,
     * type=reply}.
     */
    @Analytics
    public void logEditMessageViewDetails(@Param boolean pushReply, @Param boolean smartPushReply, @Param boolean stage, @Param String type) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("PushReply", String.valueOf(pushReply));
        params.put("SmartPushReply", String.valueOf(smartPushReply));
        params.put("Stage", String.valueOf(stage));
        params.put("type", String.valueOf(type));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EditMessage_View", params);
        }
    }

    /**
     * Sends DeliveredToLibVerify_Event with an empty map.
     */
    @Analytics
    public void logDeliveredToLibVerifyEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("DeliveredToLibVerify_Event", params);
        }
    }

    /**
     * The bundle map is flattened with its toString, so {a=1, b=2} arrives as the single string
     * "{a=1, b=2}" under Bundle, and a null map arrives as "null". The stack trace text is passed
     * as given.
     */
    @Analytics
    public void logParsePushMessageError(@Param Map<String, String> bundle, @Param String stackTrace) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Bundle", String.valueOf(bundle));
        params.put("stackTrace", String.valueOf(stackTrace));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Parse_Push_Message_Error_Error", params);
        }
    }

    /**
     * Sends PushReceived_Event with the caller's type string.
     */
    @Analytics
    public void logPushReceivedEvent(@Param String type) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("PushReceived_Event", params);
        }
    }

    /**
     * Sends ShrinkFail_Result with FailType and ClassName. logShrinkFailTypeResult sends the same
     * event with only FailType.
     */
    @Analytics
    public void logShrinkFailResult(@Param String failType, @Param String className) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("FailType", String.valueOf(failType));
        params.put("ClassName", String.valueOf(className));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ShrinkFail_Result", params);
        }
    }

    /**
     * ShrinkFail_Result with FailType alone; the ClassName key is absent rather than null.
     */
    @Analytics
    public void logShrinkFailTypeResult(@Param String failType) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("FailType", String.valueOf(failType));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ShrinkFail_Result", params);
        }
    }

    /**
     * Sends ShrinkOk_Result with an empty map.
     */
    @Analytics
    public void logShrinkOkResult() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ShrinkOk_Result", params);
        }
    }

    /**
     * Sends ShrinkStart_Event with an empty map.
     */
    @Analytics
    public void logShrinkStartEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ShrinkStart_Event", params);
        }
    }

    /**
     * Sends MRSDKAuth_View with the caller's client under Client. It is a separate event name from
     * MRSDKAuth_Event.
     */
    @Analytics
    public void logMrSdkAuthView(@Param String client) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Client", String.valueOf(client));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MRSDKAuth_View", params);
        }
    }

    /**
     * MRSDKAuth_Event with Action=getAccounts and the Client.
     */
    @Analytics
    public void logMrSdkGetAccountsEvent(@Param String client) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("getAccounts"));
        params.put("Client", String.valueOf(client));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MRSDKAuth_Event", params);
        }
    }

    /**
     * MRSDKAuth_Event reporting the result of a getAccounts call. It has Client and
     * getAccountsStatus and no Action key.
     */
    @Analytics
    public void logMrSdkGetAccountsStatusEvent(@Param String client, @Param String getAccountsStatus) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Client", String.valueOf(client));
        params.put("getAccountsStatus", String.valueOf(getAccountsStatus));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MRSDKAuth_Event", params);
        }
    }

    /**
     * MRSDKAuth_Event with Action=loginQuiet and the Client.
     */
    @Analytics
    public void logMrSdkLoginQuietEvent(@Param String client) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("loginQuiet"));
        params.put("Client", String.valueOf(client));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MRSDKAuth_Event", params);
        }
    }

    /**
     * MRSDKAuth_Event with Client and LoginQuietStatus; the status key here starts with a capital
     * letter, unlike getAccountsStatus.
     */
    @Analytics
    public void logMrSdkLoginQuietStatusEvent(@Param String client, @Param String loginQuietStatus) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Client", String.valueOf(client));
        params.put("LoginQuietStatus", String.valueOf(loginQuietStatus));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MRSDKAuth_Event", params);
        }
    }

    /**
     * Sends Logo_List_Click_Action with the caller's service under service.
     */
    @Analytics
    public void logLogoListClickAction(@Param String service) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("service", String.valueOf(service));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Logo_List_Click_Action", params);
        }
    }

    /**
     * Sends Logo_Mail_Click_Action with an empty map.
     */
    @Analytics
    public void logLogoMailClickAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Logo_Mail_Click_Action", params);
        }
    }

    /**
     * Sends Login_Image_Clicked_Event with an empty map.
     */
    @Analytics
    public void logLoginImageClickedEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Image_Clicked_Event", params);
        }
    }

    /**
     * Sends Login_Edit_Started_Event with an empty map.
     */
    @Analytics
    public void logLoginEditStartedEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Edit_Started_Event", params);
        }
    }

    /**
     * Sends WelcomeLogin_On_Image_Click_Action with an empty map.
     */
    @Analytics
    public void logWelcomeLoginImageClickAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("WelcomeLogin_On_Image_Click_Action", params);
        }
    }

    /**
     * Sends WelcomeLogin_Start_Auth_Action with an empty map.
     */
    @Analytics
    public void logWelcomeLoginStartAuthAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("WelcomeLogin_Start_Auth_Action", params);
        }
    }

    /**
     * Sends WelcomeLogin_Start_Registration_Action with an empty map.
     */
    @Analytics
    public void logWelcomeLoginStartRegistrationAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("WelcomeLogin_Start_Registration_Action", params);
        }
    }

    /**
     * Sends WelcomeLogin_Shown_View with an empty map.
     */
    @Analytics
    public void logWelcomeLoginShownView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("WelcomeLogin_Shown_View", params);
        }
    }

    /**
     * PinEnter_Action with Result=Success; logPinEnterFailedAction sends the same event with
     * Result=Failed.
     */
    @Analytics
    public void logPinEnterSuccessAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("Success"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("PinEnter_Action", params);
        }
    }

    /**
     * PinEnter_Action with {Result=Failed}.
     */
    @Analytics
    public void logPinEnterFailedAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf("Failed"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("PinEnter_Action", params);
        }
    }

    /**
     * Sends Message_View twice. The logEvent map has eight keys: currentHeader fixed to
     * currentHeaderNotNull, fromPush, read, messageType, folder, category, mail_category and
     * isAMP. The logDetailedEvent map has ten, adding message_id and account after messageType.
     */
    @Analytics
    public void logMessageViewDetails(@Param boolean fromPush, @Param boolean read, @Param String messageType, @Param String messageId, @Param String account, @Param String folder, @Param String category, @Param String mailCategory, @Param boolean isAMP) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("currentHeader", String.valueOf("currentHeaderNotNull"));
        enabledParams.put("currentHeader", String.valueOf("currentHeaderNotNull"));
        anyParams.put("fromPush", String.valueOf(fromPush));
        enabledParams.put("fromPush", String.valueOf(fromPush));
        anyParams.put("read", String.valueOf(read));
        enabledParams.put("read", String.valueOf(read));
        anyParams.put("messageType", String.valueOf(messageType));
        enabledParams.put("messageType", String.valueOf(messageType));
        // message_id and account go only into anyParams, so among these parameters only the
        // logDetailedEvent call carries message and account identifiers.
        anyParams.put("message_id", String.valueOf(messageId));
        anyParams.put("account", String.valueOf(account));
        anyParams.put("folder", String.valueOf(folder));
        enabledParams.put("folder", String.valueOf(folder));
        anyParams.put("category", String.valueOf(category));
        enabledParams.put("category", String.valueOf(category));
        anyParams.put("mail_category", String.valueOf(mailCategory));
        enabledParams.put("mail_category", String.valueOf(mailCategory));
        anyParams.put("isAMP", String.valueOf(isAMP));
        enabledParams.put("isAMP", String.valueOf(isAMP));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Message_View", enabledParams);
            logger.logDetailedEvent("Message_View", anyParams);
        }
    }

    /**
     * FolderList_Action with Action=Folder_Click and the caller's name under Folder_name.
     */
    @Analytics
    public void logFolderClickAction(@Param String folderName) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Folder_Click"));
        params.put("Folder_name", String.valueOf(folderName));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("FolderList_Action", params);
        }
    }

    /**
     * Sends PaymentInListClickPay_Action twice. logEvent gets skin, merchant and status;
     * logDetailedEvent first gets account and messageId and then the same three. The camel-case
     * messageId key differs from the message_id used by the message view events.
     */
    @Analytics
    public void logPaymentInListClickPayAction(@Param String account, @Param String messageId, @Param String skin, @Param String merchant, @Param String status) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("account", String.valueOf(account));
        anyParams.put("messageId", String.valueOf(messageId));
        anyParams.put("skin", String.valueOf(skin));
        enabledParams.put("skin", String.valueOf(skin));
        anyParams.put("merchant", String.valueOf(merchant));
        enabledParams.put("merchant", String.valueOf(merchant));
        anyParams.put("status", String.valueOf(status));
        enabledParams.put("status", String.valueOf(status));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("PaymentInListClickPay_Action", enabledParams);
            logger.logDetailedEvent("PaymentInListClickPay_Action", anyParams);
        }
    }

    /**
     * Sends AppLaunch_State with eleven keys in argument order. mailboxesConnected is an int in
     * decimal, threads and phonePermission are true or false, and the rest are strings passed as
     * given, including the notification flag, which is a String here.
     */
    @Analytics
    public void logAppLaunchState(@Param String orientation, @Param int mailboxesConnected, @Param String mailboxesDomains, @Param boolean threads, @Param String areNotificationsEnabled, @Param String ad, @Param String metathread, @Param String metathreadToMyself, @Param boolean phonePermission, @Param String design, @Param String nightTheme) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Orientation", String.valueOf(orientation));
        params.put("Mailboxes_connected", String.valueOf(mailboxesConnected));
        params.put("Mailboxes_domains", String.valueOf(mailboxesDomains));
        params.put("Threads", String.valueOf(threads));
        params.put("areNotificationsEnabled", String.valueOf(areNotificationsEnabled));
        params.put("Ad", String.valueOf(ad));
        params.put("metathread", String.valueOf(metathread));
        params.put("metathread_to_myself", String.valueOf(metathreadToMyself));
        params.put("PhonePermission", String.valueOf(phonePermission));
        params.put("Design", String.valueOf(design));
        params.put("NightTheme", String.valueOf(nightTheme));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AppLaunch_State", params);
        }
    }

    /**
     * Copies every entry of the caller's map into a new LinkedHashMap, keeping its keys and
     * iteration order. The map must not be null: putAll on null throws NullPointerException, and
     * that happens before the DummyContext test.
     */
    @Analytics
    public void logConnectionSamplingEvent(@Param Map<String, String> shortConnectionsList) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.putAll(shortConnectionsList);
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Connection_Sampling_Event", params);
        }
    }

    /**
     * Same copy-then-send pattern for AppSizeCalculatedV2_Event; the keys come entirely from the
     * caller, and a null map throws before anything is sent.
     */
    @Analytics
    public void logAppSizeCalculatedEvent(@Param Map<String, String> appSizeParams) {
        final Context context = getContext();
        final Map<String, String> codeParams = new LinkedHashMap<>();
        codeParams.putAll(appSizeParams);
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AppSizeCalculatedV2_Event", codeParams);
        }
    }

    /**
     * Copies the caller's storage entries into DeviceStorage_State_Event. An empty source map
     * still sends the event, with no parameters.
     */
    @Analytics
    public void logDeviceStorageStateEvent(@Param Map<String, String> deviceStorageParams) {
        final Context context = getContext();
        final Map<String, String> codeParams = new LinkedHashMap<>();
        codeParams.putAll(deviceStorageParams);
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("DeviceStorage_State_Event", codeParams);
        }
    }

    /**
     * Sends Push_Action with Action=Click. hasSmartReplies is a String passed as given, while
     * stage is a boolean written as true or false.
     */
    @Analytics
    public void logPushActionClick(@Param String hasSmartReplies, @Param boolean stage, @Param String pushType, @Param String category) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Click"));
        params.put("hasSmartReplies", String.valueOf(hasSmartReplies));
        params.put("stage", String.valueOf(stage));
        params.put("pushType", String.valueOf(pushType));
        params.put("category", String.valueOf(category));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Push_Action", params);
        }
    }

    /**
     * Sends NotificationSwiped_Action with the same four keys as logPushActionClick but no Action
     * entry.
     */
    @Analytics
    public void logNotificationSwipedAction(@Param String hasSmartReplies, @Param boolean stage, @Param String pushType, @Param String category) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("hasSmartReplies", String.valueOf(hasSmartReplies));
        params.put("stage", String.valueOf(stage));
        params.put("pushType", String.valueOf(pushType));
        params.put("category", String.valueOf(category));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("NotificationSwiped_Action", params);
        }
    }

    /**
     * Sends RestoreNotificationDeclined_Action with the three restore strings.
     */
    @Analytics
    public void logRestoreNotificationDeclinedAction(@Param String restoreType, @Param String isRestore, @Param String hasActiveAcc) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RestoreNotificationDeclined_Action", params);
        }
    }

    /**
     * Push_Register_Request_Event with the caller's cause; logPushRegisterCheckerRequestEvent
     * fixes cause to checker.
     */
    @Analytics
    public void logPushRegisterRequestEvent(@Param String cause) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("cause", String.valueOf(cause));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Push_Register_Request_Event", params);
        }
    }

    /**
     * Sends Push_Register_Success_Event with an empty map.
     */
    @Analytics
    public void logPushRegisterSuccessEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Push_Register_Success_Event", params);
        }
    }

    /**
     * The exception goes through Throwable.toString, so an IOException with message "timeout" is
     * sent as "java.io.IOException: timeout", one with no message as just the class name, and a
     * null reference as "null". No stack trace is included.
     */
    @Analytics
    public void logPushRegisterFailEvent(@Param Exception e) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Message", String.valueOf(e));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Push_Register_Fail_Event", params);
        }
    }

    /**
     * Sends Push_Unregister_Success_Event with an empty map.
     */
    @Analytics
    public void logPushUnregisterSuccessEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Push_Unregister_Success_Event", params);
        }
    }

    /**
     * Sends Push_Unregister_Fail_Event with the exception's toString under Message; a null
     * exception becomes Message=null.
     */
    @Analytics
    public void logPushUnregisterFailEvent(@Param Exception e) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Message", String.valueOf(e));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Push_Unregister_Fail_Event", params);
        }
    }

    /**
     * Push_Register_Request_Event with the fixed {cause=checker}.
     */
    @Analytics
    public void logPushRegisterCheckerRequestEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("cause", String.valueOf("checker"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Push_Register_Request_Event", params);
        }
    }

    /**
     * Sends Result under Push_Register_Request_Event, the event name also used by the two cause
     * methods above; its map has Result and no cause key.
     */
    @Analytics
    public void logPushRegisterResultEvent(@Param String result) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf(result));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Push_Register_Request_Event", params);
        }
    }

    /**
     * Sends PushReceived_Action with action=click under the capitalised key Action, plus the
     * caller's type.
     */
    @Analytics
    public void logPushReceivedClickAction(@Param String type) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("click"));
        params.put("type", String.valueOf(type));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("PushReceived_Action", params);
        }
    }

    /**
     * Copies the caller's entries into Attaches_Count_Error. logAttachesPartIdsError sends the
     * same event with a single Part_Ids_Info key, and a null map here throws from putAll.
     */
    @Analytics
    public void logAttachesCountError(@Param Map<String, String> eventsParams) {
        final Context context = getContext();
        final Map<String, String> codeParams = new LinkedHashMap<>();
        codeParams.putAll(eventsParams);
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Attaches_Count_Error", codeParams);
        }
    }

    /**
     * One of four AdJsonReceive_Error senders that differ by the status value; this one sends
     * status=invalid.
     */
    @Analytics
    public void logAdJsonInvalidError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("status", String.valueOf("invalid"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AdJsonReceive_Error", params);
        }
    }

    /**
     * AdJsonReceive_Error with {status=wrongformat}.
     */
    @Analytics
    public void logAdJsonWrongFormatError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("status", String.valueOf("wrongformat"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AdJsonReceive_Error", params);
        }
    }

    /**
     * AdJsonReceive_Error with {status=empty}.
     */
    @Analytics
    public void logAdJsonEmptyError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("status", String.valueOf("empty"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AdJsonReceive_Error", params);
        }
    }

    /**
     * The success case uses a separate event name, AdJsonReceive_Event, with {status=success}, so
     * success never appears under the error event.
     */
    @Analytics
    public void logAdJsonReceiveSuccessEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("status", String.valueOf("success"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AdJsonReceive_Event", params);
        }
    }

    /**
     * AdJsonReceive_Error with status=nobanners and the caller's AdJsonName. It is the only
     * ad-json error that carries a name.
     */
    @Analytics
    public void logAdJsonNoBannersError(@Param String adJsonName) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("status", String.valueOf("nobanners"));
        params.put("AdJsonName", String.valueOf(adJsonName));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AdJsonReceive_Error", params);
        }
    }

    /**
     * Sanitize_Cookie_Error with {type=header_absent}.
     */
    @Analytics
    public void logSanitizeCookieHeaderAbsentError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf("header_absent"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Sanitize_Cookie_Error", params);
        }
    }

    /**
     * Sanitize_Cookie_Error with type=non_redirect and the int status in decimal, so 200 is sent
     * as status=200.
     */
    @Analytics
    public void logSanitizeCookieNonRedirectError(@Param int status) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf("non_redirect"));
        params.put("status", String.valueOf(status));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Sanitize_Cookie_Error", params);
        }
    }

    /**
     * Sends MailListRequest_Event with an empty map.
     */
    @Analytics
    public void logMailListRequestEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MailListRequest_Event", params);
        }
    }

    /**
     * Sends SendPushSettingsCmdAuth_Event with the caller's status string.
     */
    @Analytics
    public void logSendPushSettingsCmdAuthEvent(@Param String status) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("status", String.valueOf(status));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SendPushSettingsCmdAuth_Event", params);
        }
    }

    /**
     * Sends Settings_Send_Event with an empty map.
     */
    @Analytics
    public void logSettingsSendEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Settings_Send_Event", params);
        }
    }

    @Analytics
    public void logSettingsSendStateEvent(@Param boolean enabled) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("State", String.valueOf("TrackingRedirectFailed"));
        params.put("State", String.valueOf(enabled));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Settings_Send_Event", params);
        }
    }

    /**
     * NotificationsPushToken_Event with empty_token; logNotificationsPushTokenStatus sends the
     * same event name with a status key instead.
     */
    @Analytics
    public void logNotificationsPushTokenEmpty(@Param String emptyToken) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("empty_token", String.valueOf(emptyToken));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("NotificationsPushToken_Event", params);
        }
    }

    /**
     * NotificationsPushToken_Event with only status.
     */
    @Analytics
    public void logNotificationsPushTokenStatus(@Param String status) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("status", String.valueOf(status));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("NotificationsPushToken_Event", params);
        }
    }

    /**
     * Sends SmartReply_ErrorResponse_Error with the error text and the int status in decimal, for
     * example {error=bad_request, status=400}.
     */
    @Analytics
    public void logSmartReplyErrorResponse(@Param String error, @Param int status) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("error", String.valueOf(error));
        params.put("status", String.valueOf(status));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SmartReply_ErrorResponse_Error", params);
        }
    }

    /**
     * Sends Reattach_Request_Fail_Error with the caller's reason.
     */
    @Analytics
    public void logReattachRequestFailError(@Param String reason) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("reason", String.valueOf(reason));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Reattach_Request_Fail_Error", params);
        }
    }

    /**
     * Sends UploadAttach_Error with reason and attachClass, both passed as given.
     */
    @Analytics
    public void logUploadAttachError(@Param String reason, @Param String attachClass) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("reason", String.valueOf(reason));
        params.put("attachClass", String.valueOf(attachClass));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("UploadAttach_Error", params);
        }
    }

    /**
     * The notification toggle events use two names (NotificationsDisable_Event and
     * NotificationsEnabled_Event) and fix from to app or system. This one is disabled from the
     * app, for example {from=app, firstUsage=true}.
     */
    @Analytics
    public void logNotificationsDisabledByAppEvent(@Param boolean firstUsage) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("from", String.valueOf("app"));
        params.put("firstUsage", String.valueOf(firstUsage));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("NotificationsDisable_Event", params);
        }
    }

    /**
     * NotificationsEnabled_Event with from=app and firstUsage as true or false.
     */
    @Analytics
    public void logNotificationsEnabledByAppEvent(@Param boolean firstUsage) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("from", String.valueOf("app"));
        params.put("firstUsage", String.valueOf(firstUsage));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("NotificationsEnabled_Event", params);
        }
    }

    /**
     * NotificationsDisable_Event with from=system.
     */
    @Analytics
    public void logNotificationsDisabledBySystemEvent(@Param boolean firstUsage) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("from", String.valueOf("system"));
        params.put("firstUsage", String.valueOf(firstUsage));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("NotificationsDisable_Event", params);
        }
    }

    /**
     * NotificationsEnabled_Event with from=system.
     */
    @Analytics
    public void logNotificationsEnabledBySystemEvent(@Param boolean firstUsage) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("from", String.valueOf("system"));
        params.put("firstUsage", String.valueOf(firstUsage));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("NotificationsEnabled_Event", params);
        }
    }

    /**
     * Sends NotificationsSettings_State with eleven keys in argument order. All are booleans
     * except soundEnabledFromApp, a String passed as given, so a null there is sent as "null".
     */
    @Analytics
    public void logNotificationsSettingsState(@Param boolean enabledApp, @Param boolean enabledSystem, @Param boolean enabledCommon, @Param boolean firstUsage, @Param boolean soundEnabledFromSystem, @Param String soundEnabledFromApp, @Param boolean soundEnabled, @Param boolean enabledFilterSender, @Param boolean enabledFilterMessagesInFolders, @Param boolean enabledFilterSocial, @Param boolean enabledFilterNewsletter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("enabledApp", String.valueOf(enabledApp));
        params.put("enabledSystem", String.valueOf(enabledSystem));
        params.put("enabledCommon", String.valueOf(enabledCommon));
        params.put("firstUsage", String.valueOf(firstUsage));
        params.put("soundEnabledFromSystem", String.valueOf(soundEnabledFromSystem));
        params.put("soundEnabledFromApp", String.valueOf(soundEnabledFromApp));
        params.put("soundEnabled", String.valueOf(soundEnabled));
        params.put("enabledFilterSender", String.valueOf(enabledFilterSender));
        params.put("enabledFilterMessagesInFolders", String.valueOf(enabledFilterMessagesInFolders));
        params.put("enabledFilterSocial", String.valueOf(enabledFilterSocial));
        params.put("enabledFilterNewsletter", String.valueOf(enabledFilterNewsletter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("NotificationsSettings_State", params);
        }
    }

    /**
     * First of the InAppUpdate events, all of which send RuleName and the long
     * ShowUpdateDialogCounter and differ only by event name. ruleName "r" with counter 3 gives
     * {RuleName=r, ShowUpdateDialogCounter=3}.
     */
    @Analytics
    public void logInAppUpdateDialogShownView(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_Dialog_shown_View", params);
        }
    }

    /**
     * Sends InAppUpdate_click_update_btn_Action with the same two keys.
     */
    @Analytics
    public void logInAppUpdateClickUpdateAction(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_click_update_btn_Action", params);
        }
    }

    /**
     * Sends InAppUpdate_downloaded_Event with RuleName and the counter.
     */
    @Analytics
    public void logInAppUpdateDownloadedEvent(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_downloaded_Event", params);
        }
    }

    /**
     * Sends InAppUpdate_start_reinstall_app_Action with RuleName and the counter.
     */
    @Analytics
    public void logInAppUpdateStartReinstallAction(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_start_reinstall_app_Action", params);
        }
    }

    /**
     * Sends InAppUpdate_click_reload_app_Action with RuleName and the counter.
     */
    @Analytics
    public void logInAppUpdateClickReloadAction(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_click_reload_app_Action", params);
        }
    }

    /**
     * Sends InAppUpdate_bg_reload_app_Action with RuleName and the counter.
     */
    @Analytics
    public void logInAppUpdateBackgroundReloadAction(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_bg_reload_app_Action", params);
        }
    }

    /**
     * Sends InAppUpdate_install_failure_Error with RuleName and the counter.
     */
    @Analytics
    public void logInAppUpdateInstallFailureError(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_install_failure_Error", params);
        }
    }

    /**
     * Sends InAppUpdate_install_success_Error with RuleName and the counter, exactly as the event
     * name string reads.
     */
    @Analytics
    public void logInAppUpdateInstallSuccessError(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_install_success_Error", params);
        }
    }

    /**
     * Sends InAppUpdate_not_now_Action with RuleName and the counter.
     */
    @Analytics
    public void logInAppUpdateNotNowAction(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_not_now_Action", params);
        }
    }

    /**
     * Sends InAppUpdate_Dialog_cancel_Action with RuleName and the counter.
     */
    @Analytics
    public void logInAppUpdateDialogCancelAction(@Param String ruleName, @Param long showUpdateDialogCounter) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("RuleName", String.valueOf(ruleName));
        params.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_Dialog_cancel_Action", params);
        }
    }

    /**
     * Sends InAppUpdate_Success_Event with an empty map; unlike the others in its group it has no
     * rule or counter.
     */
    @Analytics
    public void logInAppUpdateSuccessEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InAppUpdate_Success_Event", params);
        }
    }

    /**
     * Sends PrefetchSmartReplyRequest_Action with count as a String already formatted by the
     * caller.
     */
    @Analytics
    public void logPrefetchSmartReplyRequestAction(@Param String count) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("count", String.valueOf(count));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("PrefetchSmartReplyRequest_Action", params);
        }
    }

    /**
     * Sends PrefetchSmartReplyRequest_Result with count then status.
     */
    @Analytics
    public void logPrefetchSmartReplyRequestResult(@Param String count, @Param String status) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("count", String.valueOf(count));
        params.put("status", String.valueOf(status));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("PrefetchSmartReplyRequest_Result", params);
        }
    }

    /**
     * Sends MessageList_Banner_Error with the Error value fixed to TrackingRedirectFailed.
     */
    @Analytics
    public void logMessageListBannerError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf("TrackingRedirectFailed"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageList_Banner_Error", params);
        }
    }

    /**
     * Sends EditorMarkSpam_Action with an empty map.
     */
    @Analytics
    public void logEditorMarkSpamAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EditorMarkSpam_Action", params);
        }
    }

    /**
     * Sends EditorMarkNoSpam_Action with an empty map.
     */
    @Analytics
    public void logEditorMarkNoSpamAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EditorMarkNoSpam_Action", params);
        }
    }

    /**
     * Sends EditorMoveToBin_Action with an empty map.
     */
    @Analytics
    public void logEditorMoveToBinAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EditorMoveToBin_Action", params);
        }
    }

    /**
     * Sends EditorDelete_Action with an empty map.
     */
    @Analytics
    public void logEditorDeleteAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EditorDelete_Action", params);
        }
    }

    /**
     * Sends EditorUnsubscribe_Action with an empty map.
     */
    @Analytics
    public void logEditorUnsubscribeAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EditorUnsubscribe_Action", params);
        }
    }

    /**
     * MessageList_Event with Event=ServerRequest_Update. logMessageListEvent sends the same key
     * with a caller-supplied value, so both feed one event stream.
     */
    @Analytics
    public void logMessageListUpdateEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Event", String.valueOf("ServerRequest_Update"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageList_Event", params);
        }
    }

    /**
     * MessageList_Event with {Event=ServerRequest_GetMore}.
     */
    @Analytics
    public void logMessageListGetMoreEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Event", String.valueOf("ServerRequest_GetMore"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageList_Event", params);
        }
    }

    /**
     * Same Event values as the message list, but sent under Threads_Event; here
     * Event=ServerRequest_Update.
     */
    @Analytics
    public void logThreadsUpdateEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Event", String.valueOf("ServerRequest_Update"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Threads_Event", params);
        }
    }

    /**
     * Threads_Event with {Event=ServerRequest_GetMore}.
     */
    @Analytics
    public void logThreadsGetMoreEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Event", String.valueOf("ServerRequest_GetMore"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Threads_Event", params);
        }
    }

    /**
     * Sends LeelooDesignEnabledFromSettings_Action with an empty map.
     */
    @Analytics
    public void logLeelooDesignEnabledFromSettingsAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LeelooDesignEnabledFromSettings_Action", params);
        }
    }

    /**
     * Sends LeelooDesignDisabledFromSettings_Action with an empty map.
     */
    @Analytics
    public void logLeelooDesignDisabledFromSettingsAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LeelooDesignDisabledFromSettings_Action", params);
        }
    }

    /**
     * Sends LeelooDesignEnabledBySecretPhrase_Action with an empty map.
     */
    @Analytics
    public void logLeelooDesignEnabledBySecretPhraseAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LeelooDesignEnabledBySecretPhrase_Action", params);
        }
    }

    /**
     * Sends LeelooDesignEnabledByDarkTheme_Action with an empty map.
     */
    @Analytics
    public void logLeelooDesignEnabledByDarkThemeAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LeelooDesignEnabledByDarkTheme_Action", params);
        }
    }

    /**
     * Sends LeelooDesignEnabledByPlate_Action with an empty map.
     */
    @Analytics
    public void logLeelooDesignEnabledByPlateAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LeelooDesignEnabledByPlate_Action", params);
        }
    }

    /**
     * Sends LeelooDesignPromoView_Event with an empty map.
     */
    @Analytics
    public void logLeelooDesignPromoViewEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LeelooDesignPromoView_Event", params);
        }
    }

    /**
     * Sends MetaThread_Click_Action with the long folderId in decimal under folder_id.
     */
    @Analytics
    public void logMetaThreadClickAction(@Param long folderId) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("folder_id", String.valueOf(folderId));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MetaThread_Click_Action", params);
        }
    }

    /**
     * One of four MetaThread_Quick_Action senders that differ by the lowercase action value; here
     * it is HideNoAction.
     */
    @Analytics
    public void logMetaThreadQuickHideNoActionAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf("HideNoAction"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MetaThread_Quick_Action", params);
        }
    }

    /**
     * MetaThread_Quick_Action with {action=Mark}.
     */
    @Analytics
    public void logMetaThreadQuickMarkAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf("Mark"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MetaThread_Quick_Action", params);
        }
    }

    /**
     * MetaThread_Quick_Action with {action=Delete}.
     */
    @Analytics
    public void logMetaThreadQuickDeleteAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf("Delete"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MetaThread_Quick_Action", params);
        }
    }

    /**
     * MetaThread_Quick_Action with {action=Show}.
     */
    @Analytics
    public void logMetaThreadQuickShowAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf("Show"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MetaThread_Quick_Action", params);
        }
    }

    /**
     * Copies the caller's sent-message entries into Message_Sent_Event; the keys are whatever the
     * caller supplied, and a null map throws from putAll.
     */
    @Analytics
    public void logMessageSentEvent(@Param Map<String, String> sentParams) {
        final Context context = getContext();
        final Map<String, String> codeParams = new LinkedHashMap<>();
        codeParams.putAll(sentParams);
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Message_Sent_Event", codeParams);
        }
    }

    /**
     * Copies the caller's entries into Installed_Applications_Result, keeping the source map's
     * iteration order.
     */
    @Analytics
    public void logInstalledApplicationsResult(@Param Map<String, String> applicationsResult) {
        final Context context = getContext();
        final Map<String, String> codeParams = new LinkedHashMap<>();
        codeParams.putAll(applicationsResult);
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Installed_Applications_Result", codeParams);
        }
    }

    /**
     * AdRb_Receive_noadsource_Error with the int mediation in decimal and type.
     * logAdRbNoAdSourcePositionError sends the same event with a leading position key.
     */
    @Analytics
    public void logAdRbNoAdSourceError(@Param int mediation, @Param String type) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("mediation", String.valueOf(mediation));
        params.put("type", String.valueOf(type));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AdRb_Receive_noadsource_Error", params);
        }
    }

    /**
     * Same event as above, with position put first. position 2, mediation 1 and type "native" give
     * {position=2, mediation=1, type=native}.
     */
    @Analytics
    public void logAdRbNoAdSourcePositionError(@Param int position, @Param int mediation, @Param String type) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("position", String.valueOf(position));
        params.put("mediation", String.valueOf(mediation));
        params.put("type", String.valueOf(type));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AdRb_Receive_noadsource_Error", params);
        }
    }

    /**
     * Sends rb_server_carousel_cards_Error. position is an int in decimal, while quantity is a
     * String passed as given.
     */
    @Analytics
    public void logRbServerCarouselCardsError(@Param int position, @Param String type, @Param String adSource, @Param String quantity) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("position", String.valueOf(position));
        params.put("type", String.valueOf(type));
        params.put("adSource", String.valueOf(adSource));
        params.put("quantity", String.valueOf(quantity));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("rb_server_carousel_cards_Error", params);
        }
    }

    /**
     * Attaches_Count_Error with a single Part_Ids_Info entry, unlike logAttachesCountError, which
     * copies a whole caller map.
     */
    @Analytics
    public void logAttachesPartIdsError(@Param String idInfo) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Part_Ids_Info", String.valueOf(idInfo));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Attaches_Count_Error", params);
        }
    }

    /**
     * Sends AppStart_Result with the caller's result string.
     */
    @Analytics
    public void logAppStartResult(@Param String result) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("result", String.valueOf(result));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AppStart_Result", params);
        }
    }

    /**
     * Sends AppStartSending_Event with the caller's reason.
     */
    @Analytics
    public void logAppStartSendingEvent(@Param String reason) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("reason", String.valueOf(reason));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AppStartSending_Event", params);
        }
    }

    /**
     * Sends AppStartSent_Event with an empty map.
     */
    @Analytics
    public void logAppStartSentEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AppStartSent_Event", params);
        }
    }

    /**
     * Sends AppStartSending_Error with the caller's reason; it uses the same key as the sending
     * event but a different event name.
     */
    @Analytics
    public void logAppStartSendingError(@Param String reason) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("reason", String.valueOf(reason));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AppStartSending_Error", params);
        }
    }

    /**
     * Sends RequestDuration_Event. The milliseconds argument is already a String and goes out
     * under durationMilliseconds, so "250" is sent as durationMilliseconds=250.
     */
    @Analytics
    public void logRequestDurationEvent(@Param String milliseconds, @Param String request) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("durationMilliseconds", String.valueOf(milliseconds));
        params.put("request", String.valueOf(request));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RequestDuration_Event", params);
        }
    }

    /**
     * Sends UserSessionCompleteV2_Event with nine strings under fixed keys. apiTxSend and adSlotRx
     * go out under api_tx_send_v2 and ad_slot_rx_v2, and the rest use plain snake-case names.
     */
    @Analytics
    public void logUserSessionCompleteEvent(@Param String errors, @Param String crashes, @Param String apiRx, @Param String apiTx, @Param String apiTxSend, @Param String adSlotRx, @Param String adSlotTx, @Param String adLinkRx, @Param String adLinkTx) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("errors_count", String.valueOf(errors));
        params.put("app_crashes", String.valueOf(crashes));
        params.put("api_rx", String.valueOf(apiRx));
        params.put("api_tx", String.valueOf(apiTx));
        params.put("api_tx_send_v2", String.valueOf(apiTxSend));
        params.put("ad_slot_rx_v2", String.valueOf(adSlotRx));
        params.put("ad_slot_tx", String.valueOf(adSlotTx));
        params.put("ad_link_rx", String.valueOf(adLinkRx));
        params.put("ad_link_tx", String.valueOf(adLinkTx));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("UserSessionCompleteV2_Event", params);
        }
    }

    /**
     * Builds the same nine keys in the same order as logUserSessionCompleteEvent; only the event
     * name, BackgroundSessionCompleteV2_Event, differs.
     */
    @Analytics
    public void logBackgroundSessionCompleteEvent(@Param String errors, @Param String crashes, @Param String apiRx, @Param String apiTx, @Param String apiTxSend, @Param String adSlotRx, @Param String adSlotTx, @Param String adLinkRx, @Param String adLinkTx) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("errors_count", String.valueOf(errors));
        params.put("app_crashes", String.valueOf(crashes));
        params.put("api_rx", String.valueOf(apiRx));
        params.put("api_tx", String.valueOf(apiTx));
        params.put("api_tx_send_v2", String.valueOf(apiTxSend));
        params.put("ad_slot_rx_v2", String.valueOf(adSlotRx));
        params.put("ad_slot_tx", String.valueOf(adSlotTx));
        params.put("ad_link_rx", String.valueOf(adLinkRx));
        params.put("ad_link_tx", String.valueOf(adLinkTx));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("BackgroundSessionCompleteV2_Event", params);
        }
    }

    /**
     * Sends RestoreNotificationShown_Action with TimePassed first, then the three restore keys.
     */
    @Analytics
    public void logRestoreNotificationShownAction(@Param String timePassed, @Param String restoreType, @Param String isRestore, @Param String hasActiveAcc) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("TimePassed", String.valueOf(timePassed));
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RestoreNotificationShown_Action", params);
        }
    }

    /**
     * Sends pushReceivedButNotShow_Error with the caller's error under Error.
     */
    @Analytics
    public void logPushReceivedButNotShownError(@Param String error) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("pushReceivedButNotShow_Error", params);
        }
    }

    /**
     * Sends SmartReplyPush_View; stage is a String here, while the push action methods take it as
     * a boolean.
     */
    @Analytics
    public void logSmartReplyPushView(@Param String stage) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("stage", String.valueOf(stage));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SmartReplyPush_View", params);
        }
    }

    /**
     * Sends Message_Event with four entries. Tag "t", notification "n", a null errorMessage and
     * retryNumber 1 give {Tag=t, Notification=n, ErrorMessage=null, Retry_number=1}.
     */
    @Analytics
    public void logMessageEvent(@Param String tag, @Param String notification, @Param String errorMessage, @Param int retryNumber) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Tag", String.valueOf(tag));
        params.put("Notification", String.valueOf(notification));
        params.put("ErrorMessage", String.valueOf(errorMessage));
        params.put("Retry_number", String.valueOf(retryNumber));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Message_Event", params);
        }
    }

    /**
     * Sends Addr_Book_System_State with the size string as given.
     */
    @Analytics
    public void logAddrBookSystemState(@Param String size) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("size", String.valueOf(size));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Addr_Book_System_State", params);
        }
    }

    /**
     * Sends DB_Update_Event with time and result, both Strings formatted by the caller.
     */
    @Analytics
    public void logDbUpdateEvent(@Param String time, @Param String result) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("time", String.valueOf(time));
        params.put("result", String.valueOf(result));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("DB_Update_Event", params);
        }
    }

    /**
     * Sends IMAPmatchingError_Error with domain then folder.
     */
    @Analytics
    public void logImapMatchingError(@Param String domain, @Param String folder) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("domain", String.valueOf(domain));
        params.put("folder", String.valueOf(folder));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("IMAPmatchingError_Error", params);
        }
    }

    /**
     * Sends Acc_In_Use_Event. The metathreads argument goes out under the singular key metathread.
     */
    @Analytics
    public void logAccInUseEvent(@Param String domain, @Param String userOptOut, @Param String metathreads) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("domain", String.valueOf(domain));
        params.put("userOptOut", String.valueOf(userOptOut));
        params.put("metathread", String.valueOf(metathreads));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Acc_In_Use_Event", params);
        }
    }

    /**
     * Sends Search_Result with seven entries. result, unread, attach and folder are booleans
     * written as true or false, while tab, date and category are strings passed as given.
     */
    @Analytics
    public void logSearchResultEvent(@Param boolean result, @Param String tab, @Param boolean unread, @Param boolean attach, @Param String date, @Param boolean folder, @Param String category) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("result", String.valueOf(result));
        params.put("tab", String.valueOf(tab));
        params.put("unread", String.valueOf(unread));
        params.put("attach", String.valueOf(attach));
        params.put("date", String.valueOf(date));
        params.put("folder", String.valueOf(folder));
        params.put("category", String.valueOf(category));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Search_Result", params);
        }
    }

    /**
     * Sends InboxUnreadCount_Event. The inboxUnread argument goes out under the key inboxUnread2.
     */
    @Analytics
    public void logInboxUnreadCountEvent(@Param String transport, @Param String inboxUnread) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("transport", String.valueOf(transport));
        params.put("inboxUnread2", String.valueOf(inboxUnread));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("InboxUnreadCount_Event", params);
        }
    }

    /**
     * Sends FinesURLIdSig_Action with the caller's action under Action.
     */
    @Analytics
    public void logFinesUrlIdSigAction(@Param String action) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("FinesURLIdSig_Action", params);
        }
    }

    /**
     * Sends Addr_Book_Local_State with the addrBookLocal argument under the key size, the same key
     * the system address book event uses.
     */
    @Analytics
    public void logAddrBookLocalState(@Param String addrBookLocal) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("size", String.valueOf(addrBookLocal));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Addr_Book_Local_State", params);
        }
    }

    /**
     * MessageList_Event with a caller-chosen Event value, the same key the fixed Update and
     * GetMore methods fill.
     */
    @Analytics
    public void logMessageListEvent(@Param String messageListEvent) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Event", String.valueOf(messageListEvent));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageList_Event", params);
        }
    }

    /**
     * Sends GeoUrlOpened_Action with the caller's type.
     */
    @Analytics
    public void logGeoUrlOpenedAction(@Param String type) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("GeoUrlOpened_Action", params);
        }
    }

    /**
     * Sends MultiSelectTutorial_Action with the caller's action under Action.
     */
    @Analytics
    public void logMultiSelectTutorialAction(@Param String action) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MultiSelectTutorial_Action", params);
        }
    }

    /**
     * Sends Contacts_View with an empty map.
     */
    @Analytics
    public void logContactsView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Contacts_View", params);
        }
    }

    /**
     * Sends EmailToMyselfAddressBookClicked_Action with the caller's configuration string.
     */
    @Analytics
    public void logEmailToMyselfAddressBookClickedAction(@Param String configuration) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("configuration", String.valueOf(configuration));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("EmailToMyselfAddressBookClicked_Action", params);
        }
    }

    /**
     * Sends MoneyTransfer_Compose_Action with Action and Mail, both passed as given.
     */
    @Analytics
    public void logMoneyTransferComposeAction(@Param String action, @Param String mail) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        params.put("Mail", String.valueOf(mail));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MoneyTransfer_Compose_Action", params);
        }
    }

    /**
     * MessageList_View with fromPush, Thread and Folder_name. logMessageListViewFromPush shares
     * the event name but has no Thread key.
     */
    @Analytics
    public void logMessageListViewWithThread(@Param boolean fromPush, @Param boolean thread, @Param String folderName) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("fromPush", String.valueOf(fromPush));
        params.put("Thread", String.valueOf(thread));
        params.put("Folder_name", String.valueOf(folderName));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageList_View", params);
        }
    }

    /**
     * MessageList_View with only fromPush and Folder_name; Thread is absent rather than false.
     */
    @Analytics
    public void logMessageListViewFromPush(@Param boolean fromPush, @Param String folderName) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("fromPush", String.valueOf(fromPush));
        params.put("Folder_name", String.valueOf(folderName));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageList_View", params);
        }
    }

    /**
     * Sends MenuOpen_Action with highlighted as true or false.
     */
    @Analytics
    public void logMenuOpenAction(@Param boolean highlighted) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("highlighted", String.valueOf(highlighted));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MenuOpen_Action", params);
        }
    }

    /**
     * Sends Bonus_Offline_Toolbar_Promotion_View with an empty map.
     */
    @Analytics
    public void logBonusOfflineToolbarPromotionView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Toolbar_Promotion_View", params);
        }
    }

    /**
     * Sends LicenseAgreementPrompt_View with an empty map.
     */
    @Analytics
    public void logLicenseAgreementPromptView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LicenseAgreementPrompt_View", params);
        }
    }

    /**
     * Sends OutdateSendingConfirmation_View with an empty map.
     */
    @Analytics
    public void logOutdateSendingConfirmationView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("OutdateSendingConfirmation_View", params);
        }
    }

    /**
     * Sends ThreadMessages_View with fromPush as true or false.
     */
    @Analytics
    public void logThreadMessagesView(@Param boolean fromPush) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("fromPush", String.valueOf(fromPush));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ThreadMessages_View", params);
        }
    }

    /**
     * Sends Message_Action twice for a thread. logEvent gets {Thread=true, Action=<chosenAction>};
     * logDetailedEvent gets Thread, message_id, Action and account, in that order. The Thread key
     * tells these apart from the page-change Message_Action, which has no Thread.
     */
    @Analytics
    public void logMessageActionThreadEvent(@Param String id, @Param String chosenAction, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("Thread", String.valueOf("true"));
        enabledParams.put("Thread", String.valueOf("true"));
        // message_id and account go only into anyParams, so the logEvent map holds just Thread and
        // Action.
        anyParams.put("message_id", String.valueOf(id));
        anyParams.put("Action", String.valueOf(chosenAction));
        enabledParams.put("Action", String.valueOf(chosenAction));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Message_Action", enabledParams);
            logger.logDetailedEvent("Message_Action", anyParams);
        }
    }

    /**
     * Sends Welcome_View with an empty map.
     */
    @Analytics
    public void logWelcomeView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Welcome_View", params);
        }
    }

    /**
     * Sends Welcome_New_Registration_Clicked_Action with an empty map.
     */
    @Analytics
    public void logWelcomeNewRegistrationClickedAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Welcome_New_Registration_Clicked_Action", params);
        }
    }

    /**
     * Sends ContactAccess_View_Resolution_State with Resolution fixed to NotShown.
     */
    @Analytics
    public void logContactAccessResolutionStateView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Resolution", String.valueOf("NotShown"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("ContactAccess_View_Resolution_State", params);
        }
    }

    /**
     * Same fixed Resolution=NotShown, but for StorageAccess_View_Resolution_State.
     */
    @Analytics
    public void logStorageAccessResolutionStateView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Resolution", String.valueOf("NotShown"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("StorageAccess_View_Resolution_State", params);
        }
    }

    /**
     * Sends BottomAppBar_Swipe_Account_Action with the caller's side string.
     */
    @Analytics
    public void logBottomAppBarSwipeAccountAction(@Param String side) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("side", String.valueOf(side));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("BottomAppBar_Swipe_Account_Action", params);
        }
    }

    /**
     * Sends BottomAppBar_Account_Invoke_Action; the invoker argument goes out under the key from.
     */
    @Analytics
    public void logBottomAppBarAccountInvokeAction(@Param String invoker) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("from", String.valueOf(invoker));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("BottomAppBar_Account_Invoke_Action", params);
        }
    }

    /**
     * Sends BottomAppBar_Folders_Invoke_Action, with the invoker again under from.
     */
    @Analytics
    public void logBottomAppBarFoldersInvokeAction(@Param String invoker) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("from", String.valueOf(invoker));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("BottomAppBar_Folders_Invoke_Action", params);
        }
    }

    /**
     * Sends BottomAppBar_Fab_Clicked_Action with an empty map.
     */
    @Analytics
    public void logBottomAppBarFabClickedAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("BottomAppBar_Fab_Clicked_Action", params);
        }
    }

    /**
     * Sends Settings_Filters_Error; the filterList argument goes out under the key Error.
     */
    @Analytics
    public void logSettingsFiltersError(@Param String filterList) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(filterList));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Settings_Filters_Error", params);
        }
    }

    /**
     * Sends Settings_Folders_Error with the caller's error under Error.
     */
    @Analytics
    public void logSettingsFoldersError(@Param String error) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Settings_Folders_Error", params);
        }
    }

    /**
     * Sends Sign_Out_Action with an empty map.
     */
    @Analytics
    public void logSignOutAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Sign_Out_Action", params);
        }
    }

    /**
     * Sends FolderSelectDialog_Action with folderOption under SelectedFolder.
     */
    @Analytics
    public void logFolderSelectDialogAction(@Param String folderOption) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("SelectedFolder", String.valueOf(folderOption));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("FolderSelectDialog_Action", params);
        }
    }

    /**
     * LicenseAgreement_Action with a caller-chosen Action. logLicenseAgreementAcceptAction fixes
     * Action to Accept and adds contact.
     */
    @Analytics
    public void logLicenseAgreementAction(@Param String action) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LicenseAgreement_Action", params);
        }
    }

    /**
     * LicenseAgreement_Action with {Action=Accept, contact=<contact>}; the contact value is passed
     * as given.
     */
    @Analytics
    public void logLicenseAgreementAcceptAction(@Param String contact) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("Accept"));
        params.put("contact", String.valueOf(contact));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LicenseAgreement_Action", params);
        }
    }

    /**
     * MessageListPanel_action1_Action with panelName, location and leelooEnabled.
     * logMessageListPanelAction2 builds the same keys and differs only in event name.
     */
    @Analytics
    public void logMessageListPanelAction1(@Param String panelName, @Param String location, @Param boolean leelooEnabled) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("panelName", String.valueOf(panelName));
        params.put("location", String.valueOf(location));
        params.put("leelooEnabled", String.valueOf(leelooEnabled));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageListPanel_action1_Action", params);
        }
    }

    /**
     * Same three keys as the action1 variant, sent as MessageListPanel_action2_Action.
     */
    @Analytics
    public void logMessageListPanelAction2(@Param String panelName, @Param String location, @Param boolean leelooEnabled) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("panelName", String.valueOf(panelName));
        params.put("location", String.valueOf(location));
        params.put("leelooEnabled", String.valueOf(leelooEnabled));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageListPanel_action2_Action", params);
        }
    }

    /**
     * Sends LicenseAgreementPrompt_Action with the caller's action under Action.
     */
    @Analytics
    public void logLicenseAgreementPromptAction(@Param String action) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LicenseAgreementPrompt_Action", params);
        }
    }

    /**
     * Sends OutdateSendingConfirmation_Action with the caller's action under a lowercase action
     * key.
     */
    @Analytics
    public void logOutdateSendingConfirmationAction(@Param String action) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("OutdateSendingConfirmation_Action", params);
        }
    }

    /**
     * Sends RateApp_View with an empty map.
     */
    @Analytics
    public void logRateAppView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RateApp_View", params);
        }
    }

    /**
     * Sends RateApp_Result with the caller's result under Result.
     */
    @Analytics
    public void logRateAppResult(@Param String result) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Result", String.valueOf(result));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("RateApp_Result", params);
        }
    }

    /**
     * Sends Choose_Image_Compression_Action with the chosen quality string under Quality.
     */
    @Analytics
    public void logChooseImageCompressionAction(@Param String quality) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Quality", String.valueOf(quality));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Choose_Image_Compression_Action", params);
        }
    }

    /**
     * Sends MessageListUndo_Action with the caller's action under Action.
     */
    @Analytics
    public void logMessageListUndoAction(@Param String action) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageListUndo_Action", params);
        }
    }

    /**
     * Same key as the list version, but sent as MessageUndo_Action.
     */
    @Analytics
    public void logMessageUndoAction(@Param String action) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MessageUndo_Action", params);
        }
    }

    /**
     * Sends Bonus_Activity_Opened_Action with the caller's from string.
     */
    @Analytics
    public void logBonusActivityOpenedAction(@Param String from) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("from", String.valueOf(from));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Activity_Opened_Action", params);
        }
    }

    /**
     * Sends Bonus_Offline_Cross_Clicked_Action with the caller's location string.
     */
    @Analytics
    public void logBonusOfflineCrossClickedAction(@Param String location) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("location", String.valueOf(location));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Cross_Clicked_Action", params);
        }
    }

    /**
     * enabledParams is never filled, so logEvent receives an empty map. Partner and account reach
     * only logDetailedEvent under the same event name.
     */
    @Analytics
    public void logBonusOfflineCardBackClickedAction(@Param String partner, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("partner", String.valueOf(partner));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Card_Button_Back_Clicked_Action", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Card_Button_Back_Clicked_Action", anyParams);
        }
    }

    /**
     * logEvent again gets an empty map. The detailed map carries account and the int count in
     * decimal under bonusesCount, so count 5 becomes bonusesCount=5.
     */
    @Analytics
    public void logBonusOfflineDiscountsListView(@Param String account, @Param int count) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("account", String.valueOf(account));
        anyParams.put("bonusesCount", String.valueOf(count));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Discounts_List_View", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Discounts_List_View", anyParams);
        }
    }

    /**
     * Same empty-plus-detailed pattern: logEvent gets no parameters, and partner and account go
     * only to logDetailedEvent.
     */
    @Analytics
    public void logBonusOfflineCardClickedAction(@Param String partner, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("partner", String.valueOf(partner));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Card_Clicked_Action", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Card_Clicked_Action", anyParams);
        }
    }

    /**
     * Sends Bonus_Offline_No_Discounts_Error with an empty map.
     */
    @Analytics
    public void logBonusOfflineNoDiscountsError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_No_Discounts_Error", params);
        }
    }

    /**
     * Sends Bonus_Offline_No_Internet_Error with an empty map.
     */
    @Analytics
    public void logBonusOfflineNoInternetError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_No_Internet_Error", params);
        }
    }

    /**
     * Sends Bonus_Offline_Retry_Clicked_Action with an empty map.
     */
    @Analytics
    public void logBonusOfflineRetryClickedAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Retry_Clicked_Action", params);
        }
    }

    /**
     * Sends Bonus_Offline_Sidebar_Click_Action with highlighted as true or false, the same key the
     * menu-open event uses.
     */
    @Analytics
    public void logBonusOfflineSidebarClickAction(@Param boolean highlighted) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("highlighted", String.valueOf(highlighted));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Sidebar_Click_Action", params);
        }
    }

    /**
     * Sends Bonus_Offline_Sidebar_New_View with an empty map.
     */
    @Analytics
    public void logBonusOfflineSidebarNewView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Sidebar_New_View", params);
        }
    }

    /**
     * Sends Bonus_Offline_Sidebar_New_Clicked_Action with an empty map.
     */
    @Analytics
    public void logBonusOfflineSidebarNewClickedAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Sidebar_New_Clicked_Action", params);
        }
    }

    /**
     * Sends Bonus_Offline_Welcome_Screen_Opened_Action with an empty map.
     */
    @Analytics
    public void logBonusOfflineWelcomeScreenOpenedAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Welcome_Screen_Opened_Action", params);
        }
    }

    /**
     * Sends Bonus_Offline_Welcome_See_Discounts_Clicked_Action with an empty map.
     */
    @Analytics
    public void logBonusOfflineWelcomeSeeDiscountsClickedAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Welcome_See_Discounts_Clicked_Action", params);
        }
    }

    /**
     * Sends Bonus_Offline_Welcome_Term_Of_Agreement_Clicked_Action with an empty map.
     */
    @Analytics
    public void logBonusOfflineWelcomeTermsClickedAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Bonus_Offline_Welcome_Term_Of_Agreement_Clicked_Action", params);
        }
    }

    /**
     * Sends LicenseAgreement_View with an empty map.
     */
    @Analytics
    public void logLicenseAgreementView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LicenseAgreement_View", params);
        }
    }

    /**
     * Sends Auth_Done_Action with seven entries. retry is a boolean written as true or false and
     * the rest are strings. retry false, domain "example" and authType "password" give
     * Retry=false, domain=example, AuthType=password, next to the restore and From keys.
     */
    @Analytics
    public void logAuthDoneAction(@Param boolean retry, @Param String restoreType, @Param String isRestore, @Param String hasActiveAcc, @Param String from, @Param String domain, @Param String authType) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Retry", String.valueOf(retry));
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        params.put("From", String.valueOf(from));
        params.put("domain", String.valueOf(domain));
        params.put("AuthType", String.valueOf(authType));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Auth_Done_Action", params);
        }
    }

    /**
     * Sends Auth_Failed_Action with Retry, domain, AuthType and FailType. It shares three of its
     * key names with the done event, so the two can be compared by domain and auth type.
     */
    @Analytics
    public void logAuthFailedAction(@Param boolean retry, @Param String domain, @Param String authType, @Param String failType) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Retry", String.valueOf(retry));
        params.put("domain", String.valueOf(domain));
        params.put("AuthType", String.valueOf(authType));
        params.put("FailType", String.valueOf(failType));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Auth_Failed_Action", params);
        }
    }

    /**
     * Login_Action with action=OAuthLogin and the provider string. The lowercase key action is a
     * different map key from the Action used by most Login_Action senders.
     */
    @Analytics
    public void logLoginOAuthAction(@Param String oauth2Provider) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf("OAuthLogin"));
        params.put("provider", String.valueOf(oauth2Provider));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Sends LoginMycom_Action with the caller's action under Action.
     */
    @Analytics
    public void logLoginMycomAction(@Param String action) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LoginMycom_Action", params);
        }
    }

    /**
     * Sends LoginMycom_Error with Error fixed to invalid_code.
     */
    @Analytics
    public void logLoginMycomInvalidCodeError() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf("invalid_code"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LoginMycom_Error", params);
        }
    }

    /**
     * Sends LoginMycom_View with an empty map.
     */
    @Analytics
    public void logLoginMycomView() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("LoginMycom_View", params);
        }
    }

    /**
     * Login_Error with both Error and step from the caller. The invalid-credentials method fixes
     * these to invalid_login_or_password and 1step.
     */
    @Analytics
    public void logLoginStepError(@Param String error, @Param String step) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        params.put("step", String.valueOf(step));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Error", params);
        }
    }

    /**
     * CreateMailAcc_Action with Action=click and a caller-supplied step; the service-screen method
     * is this call with step fixed to serviceScreen.
     */
    @Analytics
    public void logCreateMailAccClickStepAction(@Param String step) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("click"));
        params.put("step", String.valueOf(step));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("CreateMailAcc_Action", params);
        }
    }

    /**
     * Login_Action with Action=missclick and the caller's step.
     */
    @Analytics
    public void logLoginMissclickAction(@Param String step) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("missclick"));
        params.put("step", String.valueOf(step));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Login_Action with Action=signin and the caller's step. logLoginSigninLockedAction adds
     * isButtonLocked to the same pair.
     */
    @Analytics
    public void logLoginSigninStepAction(@Param String step) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("signin"));
        params.put("step", String.valueOf(step));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Same as logLoginSigninStepAction plus isButtonLocked, for example {Action=signin,
     * step=2step, isButtonLocked=true}.
     */
    @Analytics
    public void logLoginSigninLockedAction(@Param String step, @Param boolean buttonLocked) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("signin"));
        params.put("step", String.valueOf(step));
        params.put("isButtonLocked", String.valueOf(buttonLocked));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Login_Action with the lowercase key action set to ImmediateCodeAuth and no other entries.
     */
    @Analytics
    public void logLoginImmediateCodeAuthAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf("ImmediateCodeAuth"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("Login_Action", params);
        }
    }

    /**
     * Sends AuthNavigationBack_Action; the actionView argument goes out under the key type, after
     * step.
     */
    @Analytics
    public void logAuthNavigationBackAction(@Param String step, @Param String actionView) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("step", String.valueOf(step));
        params.put("type", String.valueOf(actionView));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("AuthNavigationBack_Action", params);
        }
    }

    /**
     * OneTimeCode_Action with the fixed {action=click}, matching what logOneTimeCodeClick("click")
     * would build.
     */
    @Analytics
    public void logOneTimeCodeClickAction() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf("click"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("OneTimeCode_Action", params);
        }
    }

    /**
     * Sends SaveFragmentBundle_Event. parentName goes out under activity and maxKeySize under
     * maxSize; size values are Strings formatted by the caller.
     */
    @Analytics
    public void logSaveFragmentBundleEvent(@Param String name, @Param String parentName, @Param String size, @Param String maxKey, @Param String maxKeySize) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("name", String.valueOf(name));
        params.put("activity", String.valueOf(parentName));
        params.put("size", String.valueOf(size));
        params.put("maxKey", String.valueOf(maxKey));
        params.put("maxSize", String.valueOf(maxKeySize));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SaveFragmentBundle_Event", params);
        }
    }

    /**
     * Sends SaveActivityBundle_Event with seven entries; maxKeySize again goes out under maxSize,
     * and the int fragments is written in decimal.
     */
    @Analytics
    public void logSaveActivityBundleEvent(@Param String name, @Param String size, @Param String maxKey, @Param String maxKeySize, @Param int fragments, @Param String maxFragment, @Param String maxFragmentSize) {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("name", String.valueOf(name));
        params.put("size", String.valueOf(size));
        params.put("maxKey", String.valueOf(maxKey));
        params.put("maxSize", String.valueOf(maxKeySize));
        params.put("fragments", String.valueOf(fragments));
        params.put("maxFragment", String.valueOf(maxFragment));
        params.put("maxFragmentSize", String.valueOf(maxFragmentSize));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("SaveActivityBundle_Event", params);
        }
    }

    /**
     * MRSDKAuth_Event with {Action=oauth_webview} and no Client key.
     */
    @Analytics
    public void logMrSdkOauthWebviewEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("oauth_webview"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MRSDKAuth_Event", params);
        }
    }

    /**
     * MRSDKAuth_Event with {Action=silent_code} and no Client key.
     */
    @Analytics
    public void logMrSdkSilentCodeEvent() {
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf("silent_code"));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("MRSDKAuth_Event", params);
        }
    }

    /**
     * logEvent receives an empty map. promoCode and time are boxed Longs, so a null arrives as
     * "null" in the detailed map, and time goes out under timeUTC; 1000 becomes timeUTC=1000.
     */
    @Analytics
    public void logBonusOfflineFullscreenBarcodeView(@Param Long promoCode, @Param String account, @Param Long time) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("promoCode", String.valueOf(promoCode));
        anyParams.put("account", String.valueOf(account));
        anyParams.put("timeUTC", String.valueOf(time));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Fullscreen_Barcode_View", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Fullscreen_Barcode_View", anyParams);
        }
    }

    /**
     * Bonus_Offline_Help_Clicked_Action: an empty map goes to logEvent, and partner and account go
     * only to logDetailedEvent.
     */
    @Analytics
    public void logBonusOfflineHelpClickedAction(@Param String partner, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("partner", String.valueOf(partner));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Help_Clicked_Action", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Help_Clicked_Action", anyParams);
        }
    }

    /**
     * Bonus_Offline_Card_Barcode_Clicked_Action follows the same split, sending nothing through
     * logEvent but the event name.
     */
    @Analytics
    public void logBonusOfflineCardBarcodeClickedAction(@Param String partner, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("partner", String.valueOf(partner));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Card_Barcode_Clicked_Action", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Card_Barcode_Clicked_Action", anyParams);
        }
    }

    /**
     * Bonus_Offline_Card_Details_Clicked_Action: partner and account reach only the detailed call,
     * and logEvent gets an empty map.
     */
    @Analytics
    public void logBonusOfflineCardDetailsClickedAction(@Param String partner, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("partner", String.valueOf(partner));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Card_Details_Clicked_Action", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Card_Details_Clicked_Action", anyParams);
        }
    }

    /**
     * Bonus_Offline_Swipe_Address_Action: an empty logEvent map, with partner and account in the
     * detailed map.
     */
    @Analytics
    public void logBonusOfflineSwipeAddressAction(@Param String partner, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("partner", String.valueOf(partner));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Swipe_Address_Action", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Swipe_Address_Action", anyParams);
        }
    }

    /**
     * Bonus_Offline_Loading_Image_Error: logEvent gets no parameters, and the detailed map has
     * partner then account.
     */
    @Analytics
    public void logBonusOfflineLoadingImageError(@Param String partner, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("partner", String.valueOf(partner));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Loading_Image_Error", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Loading_Image_Error", anyParams);
        }
    }

    /**
     * Bonus_Offline_Loading_Barcode_Error uses the same empty-plus-detailed split as the image
     * loading error.
     */
    @Analytics
    public void logBonusOfflineLoadingBarcodeError(@Param String partner, @Param String account) {
        final Context context = getContext();
        final Map<String, String> enabledParams = new LinkedHashMap<>();
        final Map<String, String> anyParams = new LinkedHashMap<>();
        anyParams.put("partner", String.valueOf(partner));
        anyParams.put("account", String.valueOf(account));
        if (!(context instanceof DummyContext)) {
            final EventLogger logger = AnalyticsLogger.getLogger(context);
            logger.logEvent("Bonus_Offline_Loading_Barcode_Error", enabledParams);
            logger.logDetailedEvent("Bonus_Offline_Loading_Barcode_Error", anyParams);
        }
    }

    /**
     * inputType is sent under type.
     */
    @Analytics
    public void logDefaultInputTypeEvent(@Param String inputType) {
        // Sends DefaultInputType_Event with a single entry; a null inputType goes out as the text
        // "null".
        final Context context = getContext();
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(inputType));
        if (!(context instanceof DummyContext)) {
            AnalyticsLogger.getLogger(context).logEvent("DefaultInputType_Event", params);
        }
    }

}
