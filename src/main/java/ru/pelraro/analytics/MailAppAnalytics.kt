package ru.pelraro.analytics

/**
 * Analytics events reported by the app, obtained through MailAppDependencies.getAnalytics. Each
 * method is one event. Many parameters have positional names such as first or secondFlag, so
 * parameter order and type are the only contract between implementations and callers. A swap
 * between two parameters of the same type compiles and misreports both. Only two parameters in the
 * interface are nullable: flag in logValueWithOptionalFlagEvent and fourth in
 * logFlagWithValuesEvent. Callers holding any other nullable value must resolve it before calling.
 */
interface MailAppAnalytics {
    fun logRegistrationRequestCodeAction()
    fun logShowSendingNotificationState(value: String)
    fun logRegistrationCheckCodeAction()
    fun logBonusOfflineLoadingBarcodeError(error: String)
    fun logRegistrationCheckCaptchaAction()
    fun logPushReceivedEvent(value: String)
    fun logRegistrationCodeView()
    fun logShrinkFailTypeResult(value: String)
    fun logRegistrationLoadCaptchaAction()
    fun logMrSdkAuthView(value: String)
    fun logRegistrationCodeCaptchaLoadSuccess()
    fun logMrSdkGetAccountsEvent(value: String)
    fun logRegistrationCodeCaptchaLoadError()
    fun logMrSdkLoginQuietEvent(value: String)
    fun logRegistrationCodeError()
    fun logLogoListClickAction(value: String)
    fun logRegistrationCodeSuccess()
    fun logFolderClickAction(value: String)
    fun logRegistrationCaptchaSwitchToSmsAction()
    fun logPushRegisterRequestEvent(push: String)
    fun logRegistrationCaptchaDoneAction()
    fun logPushRegisterResultEvent(value: String)
    fun logRegistrationCaptchaLoadAction()
    fun logPushReceivedClickAction(value: String)
    fun logRegistrationCaptchaLoadSuccess()
    fun logAdJsonNoBannersError(value: String)
    fun logRegistrationCaptchaLoadError()
    fun logSendPushSettingsCmdAuthEvent(value: String)
    fun logRegistrationCaptchaError()
    fun logNotificationsPushTokenEmpty(value: String)
    fun logRegistrationCaptchaSuccess()
    fun logNotificationsPushTokenStatus(value: String)
    fun logRegistrationCaptchaFailure()
    fun logReattachRequestFailError(value: String)
    fun logAuthRestoreSuccessAction()
    fun logPrefetchSmartReplyRequestAction(from: String)
    fun logLocalConfigurationLoadError()
    fun logAppStartSendingEvent(value: String)
    fun logWebViewInflateError()
    fun logAppStartSendingError(value: String)
    fun logEmailToMyselfAutoCompleteView()
    fun logPushReceivedButNotShownError(value: String)
    fun logShrinkDeclinedEvent()
    fun logSmartReplyPushView(value: String)
    fun logFolderListNewAccountClickAction()
    fun logAddrBookSystemState(value: String)
    fun logUnsubscribeDeletePromoAction()
    fun logFinesUrlIdSigAction(value: String)
    fun logRegistrationMycomView()
    fun logAddrBookLocalState(value: String)
    fun logBrowserShareAction()
    fun logMessageListEvent(value: String)
    fun logSimpleEventOne()
    fun logMailAppWidgetSetCounterError(number: Int)
    fun logAdRbNoAdSourcePositionError(value: Int, from: Int, landscape: String)
    fun logAdRbNoAdSourceError(screenWidth: Int, os: String)
    fun logRbServerCarouselCardsError(error: Int, resolution: String, type: String, from: String)
    fun logMetaThreadView(value: Long)
    fun logBonusOfflineFullscreenBarcodeView(error: Long, value: String, barcode: Long)
    /**
     * Takes the Exception object itself rather than a message, so the implementation chooses what
     * to record from it.
     */
    fun logPushRegisterFailEvent(value: Exception)
    fun logAuthorizedCommandError(command: String)
    fun logSmartReplyErrorResponse(value: String, response: Int)
    fun logFolderListAppClickAction(pushCount: String, emailCount: Int, smsCount: Int)
    /**
     * Eleven arguments: eight Strings, an Int in second position, and Booleans in fourth and
     * ninth. Shifting one String by a place compiles and misreports every later String field.
     */
    fun logExtendedValueWithCountEvent(first: String, count: Int, second: String, firstFlag: Boolean, third: String, fourth: String, fifth: String, sixth: String, secondFlag: Boolean, seventh: String, eighth: String)
    fun logValueWithNumberEventOne(value: String, number: Long)
    fun logValueWithNumberAndValueEvent(first: String, number: Long, second: String)
    /**
     * String, Long, two Strings, two Ints, then a String. The two Ints and the surrounding Strings
     * can be swapped without a compile error.
     */
    fun logExtendedValueWithNumberEvent(first: String, number: Long, second: String, third: String, firstCount: Int, secondCount: Int, fourth: String)
    /**
     * flag is the only nullable Boolean here, so null is a value callers can send that is distinct
     * from false.
     */
    fun logValueWithOptionalFlagEvent(value: String, flag: Boolean?)
    fun logRefreshTokenEvent(api: String, result: String)
    fun logPairWithNumberEvent(name: String, value: String, number: Long)
    fun logNoAuthError(type: String, details: String, tokenType: String)
    fun logTripleWithCountEvent(first: String, second: String, third: String, count: Int)
    /**
     * All four values are Strings, even isRestore and hasActiveAcc, which read like flags. Callers
     * must pass text, not Booleans.
     */
    fun logRegistrationSuccessResult(restoreType: String, isRestore: String, hasActiveAcc: String, from: String)
    fun logExtendedQuadrupleEvent(first: String, second: String, third: String, fourth: String, count: Int, fifth: String, sixth: String)
    fun logFiveValuesEventOne(first: String, second: String, third: String, fourth: String, fifth: String)
    fun logSixValuesEvent(first: String, second: String, third: String, fourth: String, fifth: String, sixth: String)
    fun logNineValuesEventOne(first: String, second: String, third: String, fourth: String, fifth: String, sixth: String, seventh: String, eighth: String, ninth: String)
    fun logPairWithFlagEventOne(name: String, value: String, flag: Boolean)
    fun logPairWithFlagAndCountEvent(name: String, value: String, flag: Boolean, count: Int)
    fun logValueWithFlagEventOne(value: String, flag: Boolean)
    fun logValueWithFlagAndPairEventOne(first: String, flag: Boolean, second: String, third: String)
    /**
     * Params maps are String to String, so numbers and flags must be turned into text before they
     * are put in.
     */
    fun logParamsEventOne(params: Map<String, String>)
    fun logParamsWithValueEvent(params: Map<String, String>, value: String)
    fun logLoginFocusPasswordAction(isStairCase: Boolean)
    fun logRefreshAccessTokenFailed(inBackground: Boolean, status: String)
    fun logFlagWithTripleEvent(flag: Boolean, first: String, second: String, third: String)
    /**
     * fourth is the only nullable value in this call. The flag and the other five Strings must
     * always be supplied.
     */
    fun logFlagWithValuesEvent(flag: Boolean, first: String, second: String, third: String, fourth: String?, fifth: String, sixth: String)
    fun logFlagsWithValuesEvent(firstFlag: Boolean, first: String, secondFlag: Boolean, thirdFlag: Boolean, second: String, fourthFlag: Boolean, third: String)
    fun logLoginRestorePasswordAction(duringLoginCycle: Boolean, customRestore: Boolean)
    fun logFlagPairWithValueEventOne(firstFlag: Boolean, secondFlag: Boolean, value: String)
    /**
     * Eight Strings sit between two leading flags and one trailing flag. Count positions
     * carefully, because a shift among the Strings compiles.
     */
    fun logFlagPairWithValuesEvent(firstFlag: Boolean, secondFlag: Boolean, first: String, second: String, third: String, fourth: String, fifth: String, sixth: String, thirdFlag: Boolean)
    fun logFlagTripleWithValueEvent(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean, value: String)
    /**
     * Ten Booleans with a single String in sixth position. Swapping any two flags compiles and
     * reports both wrongly.
     */
    fun logManyFlagsEvent(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean, fourthFlag: Boolean, fifthFlag: Boolean, value: String, sixthFlag: Boolean, seventhFlag: Boolean, eighthFlag: Boolean, ninthFlag: Boolean, tenthFlag: Boolean)
    fun logSimpleEventTwo()
    fun logSimpleEventThree()
    fun logSimpleEventFour()
    fun logSimpleEventFive()
    fun logSimpleEventSix()
    fun logSimpleEventSeven()
    fun logSimpleEventEight()
    fun logSimpleEventNine()
    fun logValueEventOne(value: String)
    fun logSimpleEventTen()
    fun logValueEventTwo(value: String)
    fun logSimpleEventEleven()
    fun logValueEventThree(value: String)
    fun logSimpleEventTwelve()
    fun logValueEventFour(value: String)
    fun logSimpleEventThirteen()
    fun logValueEventFive(value: String)
    fun logSimpleEventFourteen()
    fun logValueEventSix(value: String)
    fun logSimpleEventFifteen()
    fun logSimpleEventSixteen()
    fun logSimpleEventSeventeen()
    fun logSimpleEventEighteen()
    fun logSimpleEventNineteen()
    fun logSimpleEventTwenty()
    fun logSimpleEventTwentyOne()
    fun logSimpleEventTwentyTwo()
    fun logSimpleEventTwentyThree()
    fun logSimpleEventTwentyFour()
    fun logSimpleEventTwentyFive()
    fun logSimpleEventTwentySix()
    fun logSimpleEventTwentySeven()
    fun logSimpleEventTwentyEight()
    fun logSimpleEventTwentyNine()
    fun logSimpleEventThirty()
    fun logSimpleEventThirtyOne()
    fun logSimpleEventThirtyTwo()
    fun logSimpleEventThirtyThree()
    fun logSimpleEventThirtyFour()
    fun logFailedRemoveEntryInLruCache()
    fun logCountEvent(count: Int)
    fun logNumberEventOne(number: Long)
    fun logExceptionEvent(exception: Exception)
    fun logCgiBinAuthError(swaStatus: String)
    fun logValueWithCountEvent(value: String, count: Int)
    fun logValueWithNumberEventTwo(value: String, number: Long)
    /**
     * from is non-null here, while the auth module's method of the same name accepts null, so a
     * null from must be replaced before calling this one.
     */
    fun logWebViewAuthScreenLoadingResult(status: String, from: String)
    /**
     * All three values must be non-null here, unlike the file manager module's report of the same
     * name, which accepts nulls.
     */
    fun logFilePathParsingError(path: String, reason: String, details: String)
    fun logQuadrupleEvent(first: String, second: String, third: String, fourth: String)
    fun logFiveValuesEventTwo(first: String, second: String, third: String, fourth: String, fifth: String)
    fun logNineValuesEventTwo(first: String, second: String, third: String, fourth: String, fifth: String, sixth: String, seventh: String, eighth: String, ninth: String)
    fun logPairWithFlagEventTwo(name: String, value: String, flag: Boolean)
    fun logValueWithFlagEventTwo(value: String, flag: Boolean)
    fun logValueWithFlagAndPairEventTwo(first: String, flag: Boolean, second: String, third: String)
    fun logParamsEventTwo(params: Map<String, String>)
    fun logLoginFocusLoginAction(isStairCase: Boolean)
    fun logFlagPairWithValueEventTwo(firstFlag: Boolean, secondFlag: Boolean, value: String)
    fun logAuthTransitionFailed2fa()
    fun logNumberEventTwo(number: Long)
    fun logOAuthTokenRefreshError(code: String)
    fun logValueWithNumberEventThree(value: String, number: Long)
    fun logOneTimeCodeAction(action: String, source: String)
    fun logTripleEventOne(first: String, second: String, third: String)
    fun logPairWithFlagEventThree(name: String, value: String, flag: Boolean)
    fun logParamsEventThree(params: Map<String, String>)
    fun logLoginViewPasswordAction(viewSelection: Boolean)
    fun logTokensToCookieTransitionFailed()
    /**
     * from is non-null here, while the auth module's logRegistrationViewOpened takes a nullable
     * from.
     */
    fun logRegistrationViewOpened(from: String)
    fun logValueWithNumberEventFour(value: String, number: Long)
    fun logPassAuthView(serviceType: String, step: String)
    fun logTripleEventTwo(first: String, second: String, third: String)
    fun logParamsEventFour(params: Map<String, String>)
    fun logRegistrationNextClick(success: Boolean)
    fun logRegistrationViewLeft()
    fun logAccountManagerDialogueView(domains: String)
    fun logValueWithNumberEventFive(value: String, number: Long)
    fun logAccountManagerPanelViewDomain(login: String, from: String)
    fun logTripleEventThree(first: String, second: String, third: String)
    fun logParamsEventFive(params: Map<String, String>)
    fun logRegistrationUserAgreementAction(isChecked: Boolean)
    fun logGoogleAuthView()
    fun logAuthTransitionSuccess(transition: String)
    fun logValueWithNumberEventSix(value: String, number: Long)
    fun logRegistrationPasswordValidatorError(error: String, place: String)
    fun logTripleEventFour(first: String, second: String, third: String)
    fun logParamsEventSix(params: Map<String, String>)
    fun logRegistrationViewPasswordAction(viewSelection: Boolean)
    fun logLoginCheckAction()
    fun logStartAuthAction(type: String)
    fun logValueWithNumberEventSeven(value: String, number: Long)
    fun logPairEventOne(name: String, value: String)
    fun logFlagEventOne(flag: Boolean)
    fun logLoginSigninFirstStepAction()
    fun logLoginDomainError(domain: String)
    fun logValueWithNumberEventEight(value: String, number: Long)
    fun logPairEventTwo(name: String, value: String)
    fun logFlagEventTwo(flag: Boolean)
    fun logMrimDisabledUnblockAction()
    fun logMrSdkAuthStatusEvent(status: String)
    fun logValueWithNumberEventNine(value: String, number: Long)
    fun logPairEventThree(name: String, value: String)
    fun logFlagEventThree(flag: Boolean)
    fun logOneTimeCodeView()
    /**
     * from is non-null here, while the auth module's logLoginViewOpened takes a nullable from.
     */
    fun logLoginViewOpened(from: String)
    fun logValueWithNumberEventTen(value: String, number: Long)
    fun logPairEventFour(name: String, value: String)
    fun logFlagEventFour(flag: Boolean)
    fun logLoginInvalidCredentialsError()
    fun logOneTimeCodeClick(action: String)
    fun logPairEventFive(name: String, value: String)
    fun logLoginManualSettingsView()
    fun logLoginManualSettingsResult(domain: String)
    fun logPairEventSix(name: String, value: String)
    fun logCloseAccountManagerAction()
    fun logCheckAccountManagerResult(accountsCount: String)
    fun logPairEventSeven(name: String, value: String)
    fun logSmartLockLimitExceededState()
    fun logAccountManagerPanelViewSingle(from: String)
    fun logPairEventEight(name: String, value: String)
    fun logAccountManagerLimitExceededState()
    fun logSmartLockLoginAction(domain: String)
    fun logPairEventNine(name: String, value: String)
    fun logSmartLockDialogueView()
    fun logSmartLockResult(result: String)
    fun logPairEventTen(name: String, value: String)
    fun logCloseSmartLockAction()
    fun logLoginSelectServiceAction(serviceName: String)
    fun logPairEventEleven(name: String, value: String)
    fun logAccountManagerPanelClickAction()
    /**
     * from is non-null here, while the auth module's version of this method accepts null.
     */
    fun logRegistrationReturnWeakPasswordView(from: String)
    fun logPairEventTwelve(name: String, value: String)
    fun logOAuthNativeEvent()
    fun logRegistrationCaptchaView(from: String)
    fun logPairEventThirteen(name: String, value: String)
    fun logLoginTwoFactorResult()
    fun logValueEventSeven(value: String)
    fun logPairEventFourteen(name: String, value: String)
    fun logMrimDisabledView()
    fun logValueEventEight(value: String)
    fun logPairEventFifteen(name: String, value: String)
    fun logLoginTwoFactorView()
    fun logValueEventNine(value: String)
    fun logPairEventSixteen(name: String, value: String)
    fun logOAuthWebViewEvent()
    fun logValueEventTen(value: String)
    fun logCreateMailAccServiceScreenClick()
    fun logValueEventEleven(value: String)
    fun logRegistrationConfirmationView()
    fun logValueEventTwelve(value: String)
    fun logRegistrationSwitchToQuestionAction()
    fun logValueEventThirteen(value: String)
}
