/*
 * Adapts the app's MailAppAnalytics calls onto the MailAnalytics delegate given to the
 * constructor, which is the class's only state. Each override's body is a single delegate call, so
 * data moves straight from the caller to the delegate with no parsing, defaulting, filtering or
 * catching, and any exception the delegate throws reaches the caller. Arguments keep their order,
 * except in logBonusOfflineCardClickedAction, which reorders account and partner. Many overrides
 * have a different name from the delegate method they call, so the app-side name does not always
 * match the recorded event. No call order is required, since nothing is kept between calls.
 */
package ru.pelraro.analytics

/**
 * Forwards every app-level analytics event to the underlying [MailAnalytics] instance.
 */
class MailAppAnalyticsImpl(
    private val analytics: MailAnalytics
) : MailAppAnalytics {

    /**
     * The app-side and delegate names differ. A two-step shown call becomes the delegate's
     * pass-auth view event, with serviceType and step kept in that order.
     */
    override fun logTwoStepShown(serviceType: String, step: String) {
        analytics.logPassAuthView(serviceType, step)
    }

    /**
     * The five text values reach the delegate's save-fragment-bundle event by position, so name,
     * activityName, size, maxKey and maxSize must line up with that method's parameter order. All
     * five are Strings, so a mix-up would still compile.
     */
    override fun reportCacheState(
        name: String,
        activityName: String,
        size: String,
        maxKey: String,
        maxSize: String
    ) {
        analytics.logSaveFragmentBundleEvent(
            name,
            activityName,
            size,
            maxKey,
            maxSize
        )
    }

    /**
     * Seven values go to the delegate's save-activity-bundle event in the order received. index is
     * the only Int; the other six are Strings passed as text.
     */
    override fun reportFragmentCache(
        name: String,
        size: String,
        maxKey: String,
        maxSize: String,
        index: Int,
        maxFragment: String,
        maxFragmentSize: String
    ) {
        analytics.logSaveActivityBundleEvent(
            name,
            size,
            maxKey,
            maxSize,
            index,
            maxFragment,
            maxFragmentSize
        )
    }

    /**
     * Neither MR SDK event here takes an argument. Each invocation makes one delegate call and
     * carries nothing but which method was called.
     */
    override fun logMrSdkOauthWebviewEvent() {
        analytics.logMrSdkOauthWebviewEvent()
    }

    override fun logMrSdkSilentCodeEvent() {
        analytics.logMrSdkSilentCodeEvent()
    }

    /**
     * promoCode and time are both Long, so swapping them still compiles. The order must stay
     * promoCode, account, time.
     */
    override fun logBonusOfflineFullscreenBarcodeView(promoCode: Long, account: String, time: Long) {
        // Both Longs pass through without conversion. time is neither read nor adjusted here, so
        // any unit it carries is the caller's.
        analytics.logBonusOfflineFullscreenBarcodeView(
            promoCode,
            account,
            time
        )
    }

    /**
     * Every partner event here passes partner first and account second.
     * logBonusOfflineCardClickedAction reverses this, and since both are Strings a mix-up compiles and swaps the two fields.
     */
    override fun logBonusOfflineHelpClickedAction(partner: String, account: String) {
        // Both Strings go through unchanged. An empty partner or account is not rejected here.
        analytics.logBonusOfflineHelpClickedAction(
            partner,
            account
        )
    }

    override fun logBonusOfflineCardBarcodeClickedAction(partner: String, account: String) {
        analytics.logBonusOfflineCardBarcodeClickedAction(
            partner,
            account
        )
    }

    override fun logBonusOfflineCardDetailsClickedAction(partner: String, account: String) {
        analytics.logBonusOfflineCardDetailsClickedAction(
            partner,
            account
        )
    }

    override fun logBonusOfflineSwipeAddressAction(partner: String, account: String) {
        analytics.logBonusOfflineSwipeAddressAction(
            partner,
            account
        )
    }

    /**
     * The two loading-error events use the same partner, account order as the click events above,
     * so a caller can reuse one pair of values for all of them.
     */
    override fun logBonusOfflineLoadingImageError(partner: String, account: String) {
        analytics.logBonusOfflineLoadingImageError(partner, account)
    }

    override fun logBonusOfflineLoadingBarcodeError(partner: String, account: String) {
        analytics.logBonusOfflineLoadingBarcodeError(partner, account)
    }

    /**
     * The two-step login change maps onto the delegate's restore-password step action. isFirst and
     * isSecond are adjacent Booleans, so swapping them would compile and report (true, false) as
     * (false, true).
     */
    override fun logTwoStepLoginChanged(isFirst: Boolean, isSecond: Boolean, step: String) {
        analytics.logLoginRestorePasswordStepAction(
            isFirst,
            isSecond,
            step
        )
    }

    override fun logOneTimeCodeClickAction() {
        analytics.logOneTimeCodeClickAction()
    }

    /**
     * The app names this a back press, but the delegate records an auth navigation back action.
     * step comes before type in both signatures.
     */
    override fun logTwoStepBackPressed(step: String, type: String) {
        analytics.logAuthNavigationBackAction(step, type)
    }

    override fun logLoginImmediateCodeAuthAction() {
        analytics.logLoginImmediateCodeAuthAction()
    }

    /**
     * isButtonLocked is handed to the signin-locked action whether it is true or false. No branch
     * here picks a different event based on the flag.
     */
    override fun logTwoStepResult(step: String, isButtonLocked: Boolean) {
        analytics.logLoginSigninLockedAction(step, isButtonLocked)
    }

    override fun logTwoStepLoginSubmitted(step: String) {
        analytics.logLoginSigninStepAction(step)
    }

    /**
     * The help click is recorded through the delegate's login misclick action, passing only step.
     */
    override fun logTwoStepHelpClicked(step: String) {
        analytics.logLoginMissclickAction(step)
    }

    /**
     * The back click goes to the delegate's create-mail-account click step action, not to an auth
     * back event, and only step is passed.
     */
    override fun logTwoStepBackClicked(step: String) {
        analytics.logCreateMailAccClickStepAction(step)
    }

    /**
     * error comes before step here, the reverse of the other two-step methods, which lead with
     * step. Both are Strings, so the compiler does not check the order.
     */
    override fun logTwoStepError(error: String, step: String) {
        analytics.logLoginStepError(error, step)
    }

    override fun logLoginMycomView() {
        analytics.logLoginMycomView()
    }

    override fun logLoginMycomInvalidCodeError() {
        analytics.logLoginMycomInvalidCodeError()
    }

    override fun logLoginMycomAction(action: String) {
        analytics.logLoginMycomAction(action)
    }

    override fun logLoginOAuthAction(oauth2Provider: String) {
        analytics.logLoginOAuthAction(oauth2Provider)
    }

    /**
     * retry is the only Boolean. domain, authType and failType are adjacent Strings passed in
     * order, and logAuthDoneAction ends with the same domain, authType pair.
     */
    override fun logAuthFailedAction(retry: Boolean, domain: String, authType: String, failType: String) {
        analytics.logAuthFailedAction(
            retry,
            domain,
            authType,
            failType
        )
    }

    /**
     * from is the only nullable argument and is handed on without a null check. The delegate
     * receives null exactly when the caller passes null.
     */
    override fun logAuthDoneAction(retry: Boolean, restoreType: String, isRestore: String, hasActiveAcc: String, from: String?, domain: String, authType: String) {
        // The order is retry, then the restore triple restoreType, isRestore, hasActiveAcc as in
        // the restore-notification methods, then from, domain and authType.
        analytics.logAuthDoneAction(
            retry,
            restoreType,
            isRestore,
            hasActiveAcc,
            from,
            domain,
            authType,
        )
    }

    override fun logLicenseAgreementView() {
        analytics.logLicenseAgreementView()
    }

    /**
     * The welcome and sidebar bonus methods in this run take no arguments. Each forwards one fixed
     * event with nothing to validate or convert.
     */
    override fun logBonusOfflineWelcomeTermsClickedAction() {
        analytics.logBonusOfflineWelcomeTermsClickedAction()
    }

    override fun logBonusOfflineWelcomeSeeDiscountsClickedAction() {
        analytics.logBonusOfflineWelcomeSeeDiscountsClickedAction()
    }

    override fun logBonusOfflineWelcomeScreenOpenedAction() {
        analytics.logBonusOfflineWelcomeScreenOpenedAction()
    }

    override fun logBonusOfflineSidebarNewClickedAction() {
        analytics.logBonusOfflineSidebarNewClickedAction()
    }

    override fun logBonusOfflineSidebarNewView() {
        analytics.logBonusOfflineSidebarNewView()
    }

    /**
     * No setting changes here. highlighted only travels with one sidebar-click event per call.
     */
    override fun logBonusOfflineSidebarClickAction(highlighted: Boolean) {
        analytics.logBonusOfflineSidebarClickAction(highlighted)
    }

    override fun logBonusOfflineRetryClickedAction() {
        // Retry, no-internet and no-discounts are separate delegate calls. No code here links a
        // retry to the error that came before it.
        analytics.logBonusOfflineRetryClickedAction()
    }

    override fun logBonusOfflineNoInternetError() {
        analytics.logBonusOfflineNoInternetError()
    }

    override fun logBonusOfflineNoDiscountsError() {
        analytics.logBonusOfflineNoDiscountsError()
    }

    /**
     * Account comes before partner here, the reverse of the other partner events.
     */
    override fun logBonusOfflineCardClickedAction(account: String, partner: String) {
        // Values arrive as account, partner and leave as partner, account, so the delegate gets
        // the same partner-first layout as the other partner events. For example, account "a" and
        // partner "p" become ("p", "a").
        analytics.logBonusOfflineCardClickedAction(
            partner,
            account
        )
    }

    /**
     * count is an Int forwarded as is. Zero or negative values are not filtered here.
     */
    override fun logBonusOfflineDiscountsListView(account: String, count: Int) {
        analytics.logBonusOfflineDiscountsListView(
            account,
            count
        )
    }

    override fun logBonusOfflineCardBackClickedAction(partner: String, account: String) {
        // The same partner, account order as the help and details clicks is kept.
        analytics.logBonusOfflineCardBackClickedAction(
            partner,
            account
        )
    }

    /**
     * location is the only argument, and nothing here limits it to known values.
     */
    override fun logBonusOfflineCrossClickedAction(location: String) {
        analytics.logBonusOfflineCrossClickedAction(
            location
        )
    }

    /**
     * Here from is a non-null String, unlike the nullable from in logAuthDoneAction.
     */
    override fun logBonusActivityOpenedAction(from: String) {
        analytics.logBonusActivityOpenedAction(
            from
        )
    }

    override fun logMessageUndoAction(action: String) {
        // The single-message and message-list undo actions are separate delegate methods with the
        // same one-String shape. Choosing the method picks the event.
        analytics.logMessageUndoAction(action)
    }

    override fun logMessageListUndoAction(action: String) {
        analytics.logMessageListUndoAction(action)
    }

    override fun logChooseImageCompressionAction(quality: String) {
        // quality is text here, the same String form that logCompressImageState passes for
        // quality.
        analytics.logChooseImageCompressionAction(quality)
    }

    override fun logRateAppResult(result: String) {
        // The rate-app view and result are independent calls. Nothing here requires a view before
        // a result.
        analytics.logRateAppResult(result)
    }

    override fun logRateAppView() {
        analytics.logRateAppView()
    }

    override fun logOutdateSendingConfirmationAction(action: String) {
        // The confirmation and prompt actions take a free-form action String. No set of allowed
        // values is checked here.
        analytics.logOutdateSendingConfirmationAction(action)
    }

    override fun logLicenseAgreementPromptAction(action: String) {
        analytics.logLicenseAgreementPromptAction(action)
    }

    /**
     * Records panel action 2. logMessageListPanelAction1 records panel action 1 with the same three
     * arguments in the same order.
     */
    override fun logMessageListPanelAction2(panelName: String, location: String, leelooEnabled: Boolean) {
        analytics.logMessageListPanelAction2(
            panelName,
            location,
            leelooEnabled
        )
    }

    override fun logMessageListPanelAction1(panelName: String, location: String, leelooEnabled: Boolean) {
        analytics.logMessageListPanelAction1(
            panelName,
            location,
            leelooEnabled
        )
    }

    override fun logLicenseAgreementAcceptAction(contact: String) {
        // contact is passed as text with no format check.
        analytics.logLicenseAgreementAcceptAction(
            contact
        )
    }

    override fun logLicenseAgreementAction(action: String) {
        analytics.logLicenseAgreementAction(
            action
        )
    }

    override fun logFolderSelectDialogAction(folderOption: String) {
        analytics.logFolderSelectDialogAction(
            folderOption
        )
    }

    override fun logSignOutAction() {
        analytics.logSignOutAction()
    }

    override fun logSettingsFoldersError(error: String) {
        analytics.logSettingsFoldersError(
            error
        )
    }

    /**
     * filterList is a single String, so any list must already be joined by the caller.
     */
    override fun logSettingsFiltersError(filterList: String) {
        analytics.logSettingsFiltersError(
            filterList
        )
    }

    override fun logBottomAppBarFabClickedAction() {
        analytics.logBottomAppBarFabClickedAction()
    }

    override fun logBottomAppBarFoldersInvokeAction(invoker: String) {
        // Folder and account invocations both take an invoker String but are different delegate
        // methods, not one method with a mode switch.
        analytics.logBottomAppBarFoldersInvokeAction(
            invoker
        )
    }

    override fun logBottomAppBarAccountInvokeAction(invoker: String) {
        analytics.logBottomAppBarAccountInvokeAction(
            invoker
        )
    }

    override fun logBottomAppBarSwipeAccountAction(side: String) {
        // side is plain text, not an enum, so any value passes.
        analytics.logBottomAppBarSwipeAccountAction(
            side
        )
    }

    override fun logStorageAccessResolutionStateView() {
        // The storage and contact access resolution views carry no permission result. Only the
        // fact of the view is forwarded.
        analytics.logStorageAccessResolutionStateView()
    }

    override fun logContactAccessResolutionStateView() {
        analytics.logContactAccessResolutionStateView()
    }

    override fun logRegistrationClicked() {
        // The app's registration click goes to the delegate's welcome new-registration action.
        // logWelcomeRegistrationClicked further down goes to a different delegate method.
        analytics.logWelcomeNewRegistrationClickedAction()
    }

    override fun logWelcomeView() {
        analytics.logWelcomeView()
    }

    override fun logMessageActionThreadEvent(id: String, chosenAction: String, account: String) {
        // id, chosenAction and account are three Strings in a row. Their positions are the only
        // link to the delegate's fields.
        analytics.logMessageActionThreadEvent(
            id,
            chosenAction,
            account
        )
    }

    override fun logThreadMessagesView(fromPush: Boolean) {
        analytics.logThreadMessagesView(fromPush)
    }

    override fun logOutdateSendingConfirmationView() {
        analytics.logOutdateSendingConfirmationView()
    }

    override fun logLicenseAgreementPromptView() {
        analytics.logLicenseAgreementPromptView()
    }

    override fun logBonusOfflineToolbarPromotionView() {
        analytics.logBonusOfflineToolbarPromotionView()
    }

    override fun logMenuOpenAction(highlighted: Boolean) {
        analytics.logMenuOpenAction(highlighted)
    }

    override fun logMessageListViewFromPush(fromPush: Boolean, folderName: String) {
        analytics.logMessageListViewFromPush(fromPush, folderName)
    }

    override fun logMessageListViewWithThread(fromPush: Boolean, thread: Boolean, folderName: String) {
        // The with-thread variant adds thread between fromPush and folderName. Both are Booleans,
        // so fromPush and thread can be swapped without a compiler error.
        analytics.logMessageListViewWithThread(
            fromPush,
            thread,
            folderName
        )
    }

    override fun logMoneyTransferComposeAction(action: String, mail: String) {
        // The trailing comma after mail is only Kotlin syntax. action and mail are passed in
        // order.
        analytics.logMoneyTransferComposeAction(
            action,
            mail,
        )
    }

    override fun logEmailToMyselfAddressBookClickedAction(configuration: String) {
        // configuration is forwarded as text without any check against known setups.
        analytics.logEmailToMyselfAddressBookClickedAction(
            configuration
        )
    }

    override fun logContactsView() {
        analytics.logContactsView()
    }

    override fun logMultiSelectTutorialAction(action: String) {
        analytics.logMultiSelectTutorialAction(action)
    }

    override fun logLeelooDesignPromoViewEvent() {
        analytics.logLeelooDesignPromoViewEvent()
    }

    override fun onPaymentPlateClicked(account: String, messageId: String, skin: String, merchant: String, status: String) {
        // The app calls this a payment plate click, and the delegate records it as the in-list pay
        // click. All five values are Strings passed in order: account, messageId, skin, merchant,
        // status.
        analytics.logPaymentInListClickPayAction(
            account,
            messageId,
            skin,
            merchant,
            status
        )
    }

    override fun logFolderClickAction(folderName: String) {
        analytics.logFolderClickAction(folderName)
    }

    override fun logMessageViewDetails(fromPush: Boolean, read: Boolean, messageType: String, messageId: String, account: String, folder: String, category: String, mailCategory: String, isAMP: Boolean) {
        // Nine values pass by position. The leading Booleans fromPush and read and the trailing
        // isAMP are the only non-Strings, so the six Strings between them can be reordered without
        // a compile error.
        analytics.logMessageViewDetails(
            fromPush,
            read,
            messageType,
            messageId,
            account,
            folder,
            category,
            mailCategory,
            isAMP
        )
    }

    override fun logPinEnterFailedAction() {
        // PIN failure and success are separate argument-free calls. No attempt count is kept here.
        analytics.logPinEnterFailedAction()
    }

    override fun logPinEnterSuccessAction() {
        analytics.logPinEnterSuccessAction()
    }

    override fun logWelcomeScreenShown() {
        // The four welcome-login methods are renamed onto the delegate's welcome-login events:
        // shown goes to the shown view, registration to start registration, login to start auth,
        // and icon to image click.
        analytics.logWelcomeLoginShownView()
    }

    override fun logWelcomeRegistrationClicked() {
        analytics.logWelcomeLoginStartRegistrationAction()
    }

    override fun logWelcomeLoginClicked() {
        analytics.logWelcomeLoginStartAuthAction()
    }

    override fun logWelcomeIconClicked() {
        analytics.logWelcomeLoginImageClickAction()
    }

    override fun logLoginEditStartedEvent() {
        analytics.logLoginEditStartedEvent()
    }

    override fun logLoginImageClickedEvent() {
        analytics.logLoginImageClickedEvent()
    }

    override fun logLogoMailClickAction() {
        analytics.logLogoMailClickAction()
    }

    override fun logLogoListClickAction(service: String) {
        // service is the only value and tells the delegate which logo in the list was clicked.
        analytics.logLogoListClickAction(
            service
        )
    }

    override fun onOAuthInfoRequested(callerPackageName: String) {
        // The MR SDK methods identify the calling app only by callerPackageName. Requests and
        // results are separate calls, and nothing here pairs a result with its request.
        analytics.logMrSdkAuthView(callerPackageName)
    }

    override fun onOAuthAccountsRequested(callerPackageName: String) {
        analytics.logMrSdkGetAccountsEvent(callerPackageName)
    }

    override fun onOAuthAccountsResult(callerPackageName: String, status: String) {
        // status is text and follows the package name, in the same order as onLoginQuietResult.
        analytics.logMrSdkGetAccountsStatusEvent(callerPackageName, status)
    }

    override fun onLoginQuietRequested(callerPackageName: String) {
        analytics.logMrSdkLoginQuietEvent(callerPackageName)
    }

    override fun onLoginQuietResult(callerPackageName: String, status: String) {
        analytics.logMrSdkLoginQuietStatusEvent(callerPackageName, status)
    }

    override fun onDbShrinkStarted() {
        // Shrink start, success and failure are independent calls. No state here tracks whether a
        // start was followed by a result.
        analytics.logShrinkStartEvent()
    }

    override fun onDbShrinkSuccess() {
        analytics.logShrinkOkResult()
    }

    override fun onDbShrinkFailed(result: String) {
        analytics.logShrinkFailTypeResult(result)
    }

    override fun onDbShrinkTransferFailed(result: String, classFailed: String) {
        // The transfer failure passes result, then classFailed. onDbShrinkFailed sends only
        // result, to a different delegate method.
        analytics.logShrinkFailResult(
            result,
            classFailed
        )
    }

    override fun logPushReceivedEvent(type: String) {
        analytics.logPushReceivedEvent(
            type
        )
    }

    override fun onLibverifyPushReceived() {
        // The libverify push receipt maps to the delegate's delivered-to-libverify event with no
        // payload.
        analytics.logDeliveredToLibVerifyEvent()
    }

    /**
     * Three Booleans come first, then type. Their order is kept as received.
     */
    override fun logEditMessageViewDetails(pushReply: Boolean, smartPushReply: Boolean, stage: Boolean, type: String) {
        analytics.logEditMessageViewDetails(
            pushReply,
            smartPushReply,
            stage,
            type
        )
    }

    override fun logEditMessageShareExtensionView() {
        analytics.logEditMessageShareExtensionView()
    }

    override fun logEditMessageView() {
        analytics.logEditMessageView()
    }

    /**
     * The folder id is not kept or applied here. Each call records one meta-thread folder click event
     * carrying it.
     */
    override fun logMetaThreadFolderClickAction(folderId: Long) {
        analytics.logMetaThreadFolderClickAction(folderId)
    }

    override fun logMetaThreadFolderView() {
        analytics.logMetaThreadFolderView()
    }

    override fun logPartnerBuildEvent(current: String, first: String) {
        // current goes first and first goes second. Both are Strings, so swapping them compiles.
        analytics.logPartnerBuildEvent(
            current,
            first
        )
    }

    /**
     * restoreType, isRestore and hasActiveAcc keep this order in every restore-notification method.
     * The same three values can therefore be passed to any of them unchanged.
     */
    override fun logRestoreNotificationClickedAction(restoreType: String, isRestore: String, hasActiveAcc: String) {
        analytics.logRestoreNotificationClickedAction(
            restoreType,
            isRestore,
            hasActiveAcc
        )
    }

    override fun logAppInstallState(version: String, platform: String, osVersion: String, language: String, deviceModel: String, region: String) {
        // Six text values go out in the order version, platform, osVersion, language, deviceModel,
        // region. None is read from the device here; all come from the caller.
        analytics.logAppInstallState(
            version,
            platform,
            osVersion,
            language,
            deviceModel,
            region
        )
    }

    override fun logShowSendingNotificationState(sendType: String) {
        analytics.logShowSendingNotificationState(sendType)
    }

    override fun logSendCancelAction(sendType: String, afterAction: String, fromSnackbar: Boolean) {
        // fromSnackbar is the only Boolean and sits last, after sendType and afterAction.
        analytics.logSendCancelAction(
            sendType,
            afterAction,
            fromSnackbar
        )
    }

    override fun logSanitizeCookieError() {
        analytics.logSanitizeCookieError()
    }

    /**
     * clicker and trusted are forwarded in this order. Both are Boolean, so swapping them compiles
     * without complaint.
     */
    override fun logReadViewOpenUrlAction(clicker: Boolean, trusted: Boolean) {
        analytics.logReadViewOpenUrlAction(
            clicker,
            trusted
        )
    }

    override fun logAccessProfileNullError() {
        analytics.logAccessProfileNullError()
    }

    override fun logAppendingQueryParamsHandledAction(name: String) {
        // The query-params and link-replaced actions each take one name String and are separate
        // delegate calls.
        analytics.logAppendingQueryParamsHandledAction(
            name
        )
    }

    override fun logLinkReplacedAction(name: String) {
        analytics.logLinkReplacedAction(
            name
        )
    }

    override fun logPrefetchBodySmartReplyEvent(hasSmartReply: Boolean) {
        analytics.logPrefetchBodySmartReplyEvent(hasSmartReply)
    }

    override fun logBrowserCopyLinkAction() {
        analytics.logBrowserCopyLinkAction()
    }

    override fun logBrowserOpenInAction() {
        analytics.logBrowserOpenInAction()
    }

    override fun logBrowserShareAction() {
        analytics.logBrowserShareAction()
    }

    override fun logMessageContentUpdatedEvent(account: String, folderId: Long, messageId: String) {
        // folderId is the only Long and sits between account and messageId.
        analytics.logMessageContentUpdatedEvent(
            account,
            folderId,
            messageId
        )
    }

    override fun logRegistrationInsteadOfRestore() {
        // Registration instead of restore is recorded through the delegate's registration mycom
        // view, with no arguments.
        analytics.logRegistrationMycomView()
    }

    override fun logRegistrationRecaptchaView(from: String) {
        analytics.logRegistrationRecaptchaView(
            from
        )
    }

    override fun logMessageActionPageChange(pageChangeMethod: String, messageId: String, account: String) {
        // pageChangeMethod leads, then messageId and account. logMessageActionThreadEvent also
        // ends with account.
        analytics.logMessageActionPageChange(
            pageChangeMethod,
            messageId,
            account
        )
    }

    override fun logExperimentSimpleSigninEvent(isExperiment: Boolean) {
        analytics.logExperimentSimpleSigninEvent(isExperiment)
    }

    override fun logUnsubscribeDeletePromoAction() {
        analytics.logUnsubscribeDeletePromoAction()
    }

    override fun logUnsubscribeDeletePromoResult(code: String) {
        // code is text, so numeric result codes must be turned into Strings by the caller.
        analytics.logUnsubscribeDeletePromoResult(
            code
        )
    }

    /**
     * processingTime is forwarded as a raw Long with no unit conversion. quality and attachName stay text.
     */
    override fun logCompressImageState(quality: String, attachName: String, processingTime: Long) {
        analytics.logCompressImageState(
            quality,
            attachName,
            processingTime
        )
    }

    /**
     * timesRequested and timesDownloaded are both Int and adjacent, and they are kept exactly in the
     * order received. attachSize stays text and folderId stays a Long, with no unit conversion here.
     */
    override fun logAttachDownloadError(allAttachesExist: String, folderId: Long, attachExt: String, attachSize: String, timesRequested: Int, timesDownloaded: Int, reason: String) {
        analytics.logAttachDownloadError(
            allAttachesExist,
            folderId,
            attachExt,
            attachSize,
            timesRequested,
            timesDownloaded,
            reason
        )
    }

    override fun logMrSdkCodeExchangeResult(codeExchangeResult: String) {
        analytics.logMrSdkCodeExchangeResult(
            codeExchangeResult
        )
    }

    /**
     * domain and source are both Strings ahead of accountExists and accountNumber, and their order is kept exactly.
     */
    override fun logTotalAuthDoneAction(domain: String, source: String, accountExists: Boolean, accountNumber: Int) {
        analytics.logTotalAuthDoneAction(
            domain,
            source,
            accountExists,
            accountNumber
        )
    }

    /**
     * Nothing is stored by this class. Each call records one meta-thread view event with folderId, so
     * two calls record two events.
     */
    override fun logMetaThreadView(folderId: Long) {
        analytics.logMetaThreadView(folderId)
    }

    /**
     * installed is a nullable Boolean forwarded unchanged. A null is not turned into false here.
     */
    override fun logCloudFixButtonAction(viewCase: String, installed: Boolean?) {
        analytics.logCloudFixButtonAction(
            viewCase,
            installed
        )
    }

    override fun logFolderListNewAccountClickAction() {
        analytics.logFolderListNewAccountClickAction()
    }

    override fun logShrinkDeclinedEvent() {
        analytics.logShrinkDeclinedEvent()
    }

    override fun logTrustedUrlClickAction(type: String) {
        analytics.logTrustedUrlClickAction(
            type
        )
    }

    /**
     * timeTillNotify leads, ahead of the shared restore triple.
     */
    override fun logRestoreScheduledAction(timeTillNotify: String, restoreType: String, isRestore: String, hasActiveAcc: String) {
        analytics.logRestoreScheduledAction(
            timeTillNotify,
            restoreType,
            isRestore,
            hasActiveAcc
        )
    }

    override fun logSubscriptionPurchasedEvent(subscriptionId: String, isTracked: Boolean) {
        // isTracked is a Boolean placed after subscriptionId. No purchase state is kept here.
        analytics.logSubscriptionPurchasedEvent(
            subscriptionId,
            isTracked
        )
    }

    override fun logEmailToMyselfAutoCompleteView() {
        analytics.logEmailToMyselfAutoCompleteView()
    }

    override fun logConfigParsingError(fieldFullName: String, reason: String, actionTaken: String) {
        // Three Strings are passed in order: fieldFullName, reason, actionTaken. A swap would
        // still compile.
        analytics.logConfigParsingError(
            fieldFullName,
            reason,
            actionTaken
        )
    }

    override fun logWebViewInflateError() {
        analytics.logWebViewInflateError()
    }

    /**
     * adPosition and slot are both Int and kept in order after appName.
     */
    override fun logFolderListAppClickAction(appName: String, adPosition: Int, slot: Int) {
        analytics.logFolderListAppClickAction(
            appName,
            adPosition,
            slot
        )
    }

    override fun logInstallLaunchSourceAction(packageName: String) {
        analytics.logInstallLaunchSourceAction(
            packageName
        )
    }

    override fun onWidgetCounterUpdateFailed(level: Int) {
        // The widget failure is reported through the delegate's set-counter error, with level
        // passed as an unchanged Int.
        analytics.logMailAppWidgetSetCounterError(
            level
        )
    }

    override fun logLocalConfigurationLoadError() {
        analytics.logLocalConfigurationLoadError()
    }

    /**
     * Values are forwarded by position with no conversion. The "is...Enabled" and
     * areNotificationsEnabled values are already Strings and reach the launch-state event as
     * given. isThreadsEnabled sits fourth and isPhonePermissionGranted ninth among them, and accountsCount is the only Int.
     */
    override fun sendAppStartStatistic(orientation: String, accountsCount: Int, accountsDomain: String, isThreadsEnabled: Boolean, areNotificationsEnabled: String, isAdvertisingEnabled: String, isMetathreadsEnabled: String, isToMyselfMetaThreadEnabled: String, isPhonePermissionGranted: Boolean, design: String, nightTheme: String) {
        // The app-start statistic goes to the delegate's app-launch-state event, not to
        // logAppStartResult, which is a separate call.
        analytics.logAppLaunchState(
            orientation,
            accountsCount,
            accountsDomain,
            isThreadsEnabled,
            areNotificationsEnabled,
            isAdvertisingEnabled,
            isMetathreadsEnabled,
            isToMyselfMetaThreadEnabled,
            isPhonePermissionGranted,
            design,
            nightTheme
        )
    }

    override fun sendNetworkQualityStats(samplings: Map<String, String>) {
        // The samplings map is handed over as the same reference and is not copied here. Network
        // quality is recorded as the delegate's connection-sampling event.
        analytics.logConnectionSamplingEvent(
            samplings
        )
    }

    override fun logAppSizeCalculatedEvent(appSizeParams: Map<String, String>) {
        // As with the other map events, the keys and values are not read or checked here.
        analytics.logAppSizeCalculatedEvent(
            appSizeParams
        )
    }

    override fun logDeviceStorageStateEvent(deviceStorageParams: Map<String, String>) {
        analytics.logDeviceStorageStateEvent(
            deviceStorageParams
        )
    }

    /**
     * The order is hasSmartReplies as text, then stage, pushType and category, matching
     * logNotificationSwipedAction.
     */
    override fun logPushActionClick(hasSmartReplies: String, stage: Boolean, pushType: String, category: String) {
        analytics.logPushActionClick(
            hasSmartReplies,
            stage,
            pushType,
            category
        )
    }

    /**
     * The four arguments match logPushActionClick. Only the recorded event differs: a notification
     * swipe instead of a push-action click.
     */
    override fun logNotificationSwipedAction(hasSmartReplies: String, stage: Boolean, pushType: String, category: String) {
        analytics.logNotificationSwipedAction(
            hasSmartReplies,
            stage,
            pushType,
            category
        )
    }

    /**
     * Same restore triple as logRestoreNotificationClickedAction, recorded as the declined event.
     */
    override fun logRestoreNotificationDeclinedAction(restoreType: String, isRestore: String, hasActiveAcc: String) {
        analytics.logRestoreNotificationDeclinedAction(
            restoreType,
            isRestore,
            hasActiveAcc
        )
    }

    override fun logPushRegisterRequestEvent(cause: String) {
        // Register request, success, fail and result are separate calls. Nothing here counts
        // attempts or matches a result to its request.
        analytics.logPushRegisterRequestEvent(cause)
    }

    override fun logPushRegisterSuccessEvent() {
        analytics.logPushRegisterSuccessEvent()
    }

    override fun logPushRegisterFailEvent(e: Exception) {
        // The Exception object itself reaches the delegate, not a message or stack trace built
        // from it.
        analytics.logPushRegisterFailEvent(
            e
        )
    }

    override fun logPushUnregisterSuccessEvent() {
        analytics.logPushUnregisterSuccessEvent()
    }

    /**
     * Same handling as logPushRegisterFailEvent, recorded as the unregister failure event.
     */
    override fun logPushUnregisterFailEvent(e: Exception) {
        analytics.logPushUnregisterFailEvent(
            e
        )
    }

    override fun logPushRegisterCheckerRequestEvent() {
        analytics.logPushRegisterCheckerRequestEvent()
    }

    override fun logPushRegisterResultEvent(result: String) {
        analytics.logPushRegisterResultEvent(
            result
        )
    }

    override fun onPushUrlOpened(pushMessageType: String) {
        // Opening a push URL is recorded as the delegate's push received click action, with
        // pushMessageType.
        analytics.logPushReceivedClickAction(
            pushMessageType
        )
    }

    /**
     * bundle and stackTrace are forwarded together as received. The map is not copied or trimmed here.
     */
    override fun logParsePushMessageError(bundle: Map<String, String>, stackTrace: String) {
        analytics.logParsePushMessageError(
            bundle,
            stackTrace
        )
    }

    override fun logAttachesCountError(eventsParams: Map<String, String>) {
        analytics.logAttachesCountError(
            eventsParams
        )
    }

    override fun logAdJsonInvalidError() {
        // The ad JSON outcomes invalid, wrong format, empty, success and no-banners are five
        // separate calls. Only the no-banners error carries a name.
        analytics.logAdJsonInvalidError()
    }

    override fun logAdJsonWrongFormatError() {
        analytics.logAdJsonWrongFormatError()
    }

    override fun logAdJsonEmptyError() {
        analytics.logAdJsonEmptyError()
    }

    override fun logAdJsonReceiveSuccessEvent() {
        analytics.logAdJsonReceiveSuccessEvent()
    }

    override fun logAdJsonNoBannersError(adJsonName: String) {
        analytics.logAdJsonNoBannersError(
            adJsonName
        )
    }

    override fun logSanitizeCookieHeaderAbsentError() {
        analytics.logSanitizeCookieHeaderAbsentError()
    }

    /**
     * status is forwarded as is and not accumulated here. Each call records one event of its own.
     */
    override fun logSanitizeCookieNonRedirectError(status: Int) {
        analytics.logSanitizeCookieNonRedirectError(
            status
        )
    }

    override fun logMailListRequestEvent() {
        analytics.logMailListRequestEvent()
    }

    override fun logSendPushSettingsCmdAuthEvent(status: String) {
        // status is text and is forwarded to the push settings command auth event without parsing.
        analytics.logSendPushSettingsCmdAuthEvent(status)
    }

    override fun logSettingsSendEvent() {
        analytics.logSettingsSendEvent()
    }

    override fun logSettingsSendStateEvent(enabled: Boolean) {
        analytics.logSettingsSendStateEvent(enabled)
    }

    override fun logNotificationsPushTokenEmpty(emptyToken: String) {
        // emptyToken is forwarded as text, even though the event is about an empty token.
        analytics.logNotificationsPushTokenEmpty(
            emptyToken
        )
    }

    override fun logNotificationsPushTokenStatus(status: String) {
        analytics.logNotificationsPushTokenStatus(
            status
        )
    }

    /**
     * error stays a String and status an Int, in that order.
     */
    override fun logSmartReplyErrorResponse(error: String, status: Int) {
        analytics.logSmartReplyErrorResponse(
            error,
            status
        )
    }

    override fun logReattachRequestFailError(reason: String) {
        analytics.logReattachRequestFailError(
            reason
        )
    }

    override fun logUploadAttachError(reason: String, attachClass: String) {
        // reason comes before attachClass. Both are Strings.
        analytics.logUploadAttachError(
            reason,
            attachClass
        )
    }

    /**
     * Nothing is stored. Each call records one notifications-disabled-by-app event with firstUsage.
     */
    override fun logNotificationsDisabledByAppEvent(firstUsage: Boolean) {
        analytics.logNotificationsDisabledByAppEvent(firstUsage)
    }

    /**
     * Nothing is stored. Each call records one notifications-enabled-by-app event with firstUsage.
     */
    override fun logNotificationsEnabledByAppEvent(firstUsage: Boolean) {
        analytics.logNotificationsEnabledByAppEvent(firstUsage)
    }

    override fun logNotificationsEnabledBySystemEvent(firstUsage: Boolean) {
        // The system-side enabled and disabled events mirror the by-app pair, each taking only
        // firstUsage.
        analytics.logNotificationsEnabledBySystemEvent(firstUsage)
    }

    override fun logNotificationsDisabledBySystemEvent(firstUsage: Boolean) {
        analytics.logNotificationsDisabledBySystemEvent(firstUsage)
    }

    override fun logNotificationsSettingsState(enabledApp: Boolean, enabledSystem: Boolean, enabledCommon: Boolean, firstUsage: Boolean, soundEnabledFromSystem: Boolean, soundEnabledFromApp: String, soundEnabled: Boolean, enabledFilterSender: Boolean, enabledFilterMessagesInFolders: Boolean, enabledFilterSocial: Boolean, enabledFilterNewsletter: Boolean) {
        // Eleven values pass by position. soundEnabledFromApp is the only String among ten
        // Booleans, so any two Booleans can be swapped without a compile error.
        analytics.logNotificationsSettingsState(
            enabledApp,
            enabledSystem,
            enabledCommon,
            firstUsage,
            soundEnabledFromSystem,
            soundEnabledFromApp,
            soundEnabled,
            enabledFilterSender,
            enabledFilterMessagesInFolders,
            enabledFilterSocial,
            enabledFilterNewsletter
        )
    }

    /**
     * Every logInAppUpdate* method has this ruleName, showUpdateDialogCounter shape. They differ only in which
     * in-app-update event they record, so picking the method picks the event.
     */
    override fun logInAppUpdateDialogShownView(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.logInAppUpdateDialogShownView(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateClickUpdateAction(ruleName: String, showUpdateDialogCounter: Long) {
        // showUpdateDialogCounter is a Long forwarded as is. This class does not increment or
        // store it.
        analytics.logInAppUpdateClickUpdateAction(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateDownloadedEvent(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.logInAppUpdateDownloadedEvent(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateStartReinstallAction(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.logInAppUpdateStartReinstallAction(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateClickReloadAction(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.logInAppUpdateClickReloadAction(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateBackgroundReloadAction(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.logInAppUpdateBackgroundReloadAction(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateInstallFailureError(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.logInAppUpdateInstallFailureError(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateInstallSuccessError(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.logInAppUpdateInstallSuccessError(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateNotNowAction(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.logInAppUpdateNotNowAction(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateDialogCancelAction(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.logInAppUpdateDialogCancelAction(
            ruleName,
            showUpdateDialogCounter
        )
    }

    override fun logInAppUpdateSuccessEvent() {
        // Unlike the other in-app-update methods, the success event takes no rule name or counter.
        analytics.logInAppUpdateSuccessEvent()
    }

    override fun logPrefetchSmartReplyRequestAction(count: String) {
        analytics.logPrefetchSmartReplyRequestAction(
            count
        )
    }

    override fun logPrefetchSmartReplyRequestResult(count: String, status: String) {
        // count is a String here too, and status follows it. Neither is parsed.
        analytics.logPrefetchSmartReplyRequestResult(
            count,
            status
        )
    }

    override fun logMessageListBannerError() {
        analytics.logMessageListBannerError()
    }

    override fun logEditorMarkSpamAction() {
        // The editor actions spam, no spam, move to bin, delete and unsubscribe each map to their
        // own argument-free delegate call.
        analytics.logEditorMarkSpamAction()
    }

    override fun logEditorMarkNoSpamAction() {
        analytics.logEditorMarkNoSpamAction()
    }

    override fun logEditorMoveToBinAction() {
        analytics.logEditorMoveToBinAction()
    }

    override fun logEditorDeleteAction() {
        analytics.logEditorDeleteAction()
    }

    override fun logEditorUnsubscribeAction() {
        analytics.logEditorUnsubscribeAction()
    }

    override fun logMessageListUpdateEvent() {
        // Update and get-more are separate calls for the message list and for threads, so the
        // caller picks both the list kind and the operation by method.
        analytics.logMessageListUpdateEvent()
    }

    override fun logMessageListGetMoreEvent() {
        analytics.logMessageListGetMoreEvent()
    }

    override fun logThreadsUpdateEvent() {
        analytics.logThreadsUpdateEvent()
    }

    override fun logThreadsGetMoreEvent() {
        analytics.logThreadsGetMoreEvent()
    }

    override fun logLeelooDesignEnabledFromSettingsAction() {
        // Each way the leeloo design can be switched is its own argument-free call, so the source
        // of the switch is carried by which method is called.
        analytics.logLeelooDesignEnabledFromSettingsAction()
    }

    override fun logLeelooDesignDisabledFromSettingsAction() {
        analytics.logLeelooDesignDisabledFromSettingsAction()
    }

    override fun logLeelooDesignEnabledBySecretPhraseAction() {
        analytics.logLeelooDesignEnabledBySecretPhraseAction()
    }

    override fun logLeelooDesignEnabledByDarkThemeAction() {
        analytics.logLeelooDesignEnabledByDarkThemeAction()
    }

    override fun logLeelooDesignEnabledByPlateAction() {
        analytics.logLeelooDesignEnabledByPlateAction()
    }

    /**
     * The folder id is forwarded as a raw Long with no unit conversion, and nothing is retained
     * between calls.
     */
    override fun logMetaThreadClickAction(folderId: Long) {
        analytics.logMetaThreadClickAction(folderId)
    }

    override fun logMetaThreadQuickMarkAction() {
        // The meta-thread quick actions take no folder id, unlike logMetaThreadClickAction.
        analytics.logMetaThreadQuickMarkAction()
    }

    override fun logMetaThreadQuickDeleteAction() {
        analytics.logMetaThreadQuickDeleteAction()
    }

    override fun logMetaThreadQuickHideNoActionAction() {
        analytics.logMetaThreadQuickHideNoActionAction()
    }

    override fun logMetaThreadQuickShowAction() {
        analytics.logMetaThreadQuickShowAction()
    }

    override fun logMessageSentEvent(sentParams: Map<String, String>) {
        // Both map events pass the caller's map reference straight through, with no keys added or
        // removed.
        analytics.logMessageSentEvent(sentParams)
    }

    override fun logInstalledApplicationsResult(applicationsResult: Map<String, String>) {
        analytics.logInstalledApplicationsResult(applicationsResult)
    }

    /**
     * position and mediation are both Int and forwarded in that order. Swapping them would compile
     * and misreport the position, for example position 3, mediation 1 becoming position 1,
     * mediation 3.
     */
    override fun logAdRbNoAdSourcePositionError(position: Int, mediation: Int, type: String) {
        analytics.logAdRbNoAdSourcePositionError(
            position,
            mediation,
            type
        )
    }

    /**
     * Same mediation and type as logAdRbNoAdSourcePositionError, without a position.
     */
    override fun logAdRbNoAdSourceError(mediation: Int, type: String) {
        analytics.logAdRbNoAdSourceError(
            mediation,
            type
        )
    }

    override fun logRbServerCarouselCardsError(position: Int, type: String, adSource: String, quantity: String) {
        // position is an Int but quantity is text. type and adSource sit between them as Strings.
        analytics.logRbServerCarouselCardsError(
            position,
            type,
            adSource,
            quantity
        )
    }

    override fun logAppStartResult(result: String) {
        analytics.logAppStartResult(
            result
        )
    }

    override fun onAppStartSending(reason: String) {
        // Sending, sent and error are three separate calls on the app-start path. Nothing here
        // checks that sending came first.
        analytics.logAppStartSendingEvent(
            reason
        )
    }

    override fun onAppStartSent() {
        analytics.logAppStartSentEvent()
    }

    override fun onAppStartError(reason: String) {
        analytics.logAppStartSendingError(
            reason
        )
    }

    override fun logRequestDuration(durationMilliseconds: String, requestName: String) {
        // durationMilliseconds is text, not a number, and is forwarded before requestName without
        // parsing.
        analytics.logRequestDurationEvent(
            durationMilliseconds,
            requestName
        )
    }

    /**
     * The signature is identical to onBackgroundSessionStats. Only the recorded event differs, so the
     * caller chooses user-session or background-session completion by which of the two it calls.
     * All nine counters are text and forwarded unparsed.
     */
    override fun onSessionStats(errorsCount: String, appCrashes: String, apiRX: String, apiTX: String, apiTXsend: String, adSlotRX: String, adSlotTX: String, adLinkRX: String, adLinkTX: String) {
        analytics.logUserSessionCompleteEvent(
            errorsCount,
            appCrashes,
            apiRX,
            apiTX,
            apiTXsend,
            adSlotRX,
            adSlotTX,
            adLinkRX,
            adLinkTX
        )
    }

    /**
     * Same nine counters, in the same order, as onSessionStats. They are recorded as the
     * background-session completion event.
     */
    override fun onBackgroundSessionStats(errorsCount: String, appCrashes: String, apiRX: String, apiTX: String, apiTXsend: String, adSlotRX: String, adSlotTX: String, adLinkRX: String, adLinkTX: String) {
        analytics.logBackgroundSessionCompleteEvent(
            errorsCount,
            appCrashes,
            apiRX,
            apiTX,
            apiTXsend,
            adSlotRX,
            adSlotTX,
            adLinkRX,
            adLinkTX
        )
    }

    /**
     * Same layout as logRestoreScheduledAction, with timePassed first, recorded as the shown event.
     */
    override fun logRestoreNotificationShownAction(timePassed: String, restoreType: String, isRestore: String, hasActiveAcc: String) {
        analytics.logRestoreNotificationShownAction(
            timePassed,
            restoreType,
            isRestore,
            hasActiveAcc
        )
    }

    override fun logPushReceivedButNotShownError(error: String) {
        analytics.logPushReceivedButNotShownError(
            error
        )
    }

    override fun logSmartReplyPushView(stage: String) {
        // stage is a String here, unlike the Boolean stage in the push click and swipe methods.
        analytics.logSmartReplyPushView(
            stage
        )
    }

    /**
     * retryNumber is the only non-String here. tag, notification and errorMessage keep their order.
     */
    override fun logMessageEvent(tag: String, notification: String, errorMessage: String, retryNumber: Int) {
        analytics.logMessageEvent(
            tag,
            notification,
            errorMessage,
            retryNumber
        )
    }

    override fun logAddrBookSystemState(size: String) {
        analytics.logAddrBookSystemState(size)
    }

    override fun logDbUpdateEvent(time: String, result: String) {
        analytics.logDbUpdateEvent(
            time,
            result
        )
    }

    override fun logImapMatchingError(domain: String, folder: String) {
        // domain and folder are both Strings passed in that order.
        analytics.logImapMatchingError(
            domain,
            folder
        )
    }

    override fun logAccInUseEvent(domain: String, userOptOut: String, metathreads: String) {
        // userOptOut and metathreads are text values, not Booleans, and follow domain.
        analytics.logAccInUseEvent(
            domain,
            userOptOut,
            metathreads
        )
    }

    override fun logSearchResultEvent(result: Boolean, tab: String, unread: Boolean, attach: Boolean, date: String, folder: Boolean, category: String) {
        // result, unread, attach and folder are Booleans mixed with the Strings tab, date and
        // category. Position alone ties each value to its delegate field.
        analytics.logSearchResultEvent(
            result,
            tab,
            unread,
            attach,
            date,
            folder,
            category
        )
    }

    /**
     * inboxUnread is a count held as a String and forwarded without parsing.
     */
    override fun logInboxUnreadCountEvent(transport: String, inboxUnread: String) {
        analytics.logInboxUnreadCountEvent(
            transport,
            inboxUnread
        )
    }

    override fun logFinesUrlIdSigAction(action: String) {
        analytics.logFinesUrlIdSigAction(
            action
        )
    }

    override fun logAddrBookLocalState(addrBookLocal: String) {
        analytics.logAddrBookLocalState(addrBookLocal)
    }

    override fun logServerRequest(event: String) {
        // logServerRequest is recorded as the delegate's message list event, with event as the
        // only value.
        analytics.logMessageListEvent(
            event
        )
    }

    override fun logGeoUrlOpenedAction(type: String) {
        analytics.logGeoUrlOpenedAction(
            type
        )
    }

    override fun logDefaultInputType(inputType: String) {
        // The default input type goes to the delegate's input-type event, with inputType as text.
        analytics.logDefaultInputTypeEvent(
            inputType
        )
    }
}
