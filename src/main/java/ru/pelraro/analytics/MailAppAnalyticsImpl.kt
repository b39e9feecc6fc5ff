package ru.pelraro.analytics

/**
 * Forwards every app-level analytics event to the underlying [MailAnalytics] instance.
 */
class MailAppAnalyticsImpl(
    private val analytics: MailAnalytics
) : MailAppAnalytics {

    /**
     * Each override here records exactly one event through analytics and returns Unit. Nothing is
     * filtered, stored, batched or moved to another thread in this class, so delivery depends
     * entirely on the delegate.
     */
    override fun logTwoStepShown(serviceType: String, step: String) {
        analytics.logPassAuthView(serviceType, step)
    }

    override fun reportCacheState(
        name: String,
        activityName: String,
        size: String,
        maxKey: String,
        maxSize: String
    ) {
        // Records the fragment-bundle save event. activityName goes second, ahead of the size
        // fields, which all stay text.
        analytics.logSaveFragmentBundleEvent(
            name,
            activityName,
            size,
            maxKey,
            maxSize
        )
    }

    override fun reportFragmentCache(
        name: String,
        size: String,
        maxKey: String,
        maxSize: String,
        index: Int,
        maxFragment: String,
        maxFragmentSize: String
    ) {
        // Seven values are forwarded by position. index is the only Int, while size, maxSize and
        // maxFragmentSize stay text.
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

    override fun sendFlowStartA() {
        analytics.logMrSdkOauthWebviewEvent()
    }

    override fun sendFlowStartB() {
        analytics.logMrSdkSilentCodeEvent()
    }

    /**
     * id and offset are both Long, so swapping them still compiles. The order must stay id,
     * account, offset.
     */
    override fun trackAccountEvent(id: Long, account: String, offset: Long) {
        analytics.logBonusOfflineFullscreenBarcodeView(
            id,
            account,
            offset
        )
    }

    /**
     * Every trackPartner* method passes partner first and account second. trackAccountPartner
     * reverses this, and since both are Strings a mix-up compiles and swaps the two fields.
     */
    override fun trackPartnerOpen(partner: String, account: String) {
        analytics.logBonusOfflineHelpClickedAction(
            partner,
            account
        )
    }

    override fun trackPartnerClose(partner: String, account: String) {
        analytics.logBonusOfflineCardBarcodeClickedAction(
            partner,
            account
        )
    }

    override fun trackPartnerSend(partner: String, account: String) {
        analytics.logBonusOfflineCardDetailsClickedAction(
            partner,
            account
        )
    }

    override fun trackPartnerSync(partner: String, account: String) {
        analytics.logBonusOfflineSwipeAddressAction(
            partner,
            account
        )
    }

    override fun trackPartnerError(partner: String, account: String) {
        analytics.logBonusOfflineLoadingImageError(partner, account)
    }

    override fun trackPartnerCancel(partner: String, account: String) {
        analytics.logBonusOfflineLoadingBarcodeError(partner, account)
    }

    override fun logTwoStepLoginChanged(isFirst: Boolean, isSecond: Boolean, step: String) {
        analytics.logLoginRestorePasswordStepAction(
            isFirst,
            isSecond,
            step
        )
    }

    override fun sendStateSummary() {
        analytics.logOneTimeCodeClickAction()
    }

    override fun logTwoStepBackPressed(step: String, type: String) {
        analytics.logAuthNavigationBackAction(step, type)
    }

    override fun sendPeriodicStats() {
        analytics.logLoginImmediateCodeAuthAction()
    }

    override fun logTwoStepResult(step: String, flag: Boolean) {
        analytics.logLoginSigninLockedAction(step, flag)
    }

    override fun logTwoStepLoginSubmitted(step: String) {
        analytics.logLoginSigninStepAction(step)
    }

    override fun logTwoStepHelpClicked(step: String) {
        analytics.logLoginMissclickAction(step)
    }

    override fun logTwoStepBackClicked(step: String) {
        analytics.logCreateMailAccClickStepAction(step)
    }

    override fun logTwoStepError(error: String, step: String) {
        analytics.logLoginStepError(error, step)
    }

    override fun sendDailyDigest() {
        analytics.logLoginMycomView()
    }

    override fun sendWeeklyDigest() {
        analytics.logLoginMycomInvalidCodeError()
    }

    override fun trackUserAction(action: String) {
        analytics.logLoginMycomAction(action)
    }

    override fun trackTypeSelected(type: String) {
        analytics.logLoginOAuthAction(type)
    }

    override fun trackAuthResult(flag: Boolean, domain: String, authType: String, failType: String) {
        analytics.logAuthFailedAction(
            flag,
            domain,
            authType,
            failType
        )
    }

    /**
     * extra is the only nullable argument and is handed on without a null check. The delegate
     * receives null exactly when the caller passes null.
     */
    override fun trackRestoreResult(flag: Boolean, restoreType: String, isRestore: String, moreThanOne: String, extra: String?, domain: String, authType: String) {
        analytics.logAuthDoneAction(
            flag,
            restoreType,
            isRestore,
            moreThanOne,
            extra,
            domain,
            authType,
        )
    }

    override fun sendBackgroundPing() {
        analytics.logLicenseAgreementView()
    }

    override fun sendForegroundPing() {
        analytics.logBonusOfflineWelcomeTermsClickedAction()
    }

    override fun sendStartupPing() {
        analytics.logBonusOfflineWelcomeSeeDiscountsClickedAction()
    }

    override fun sendShutdownPing() {
        analytics.logBonusOfflineWelcomeScreenOpenedAction()
    }

    override fun sendSyncPing() {
        analytics.logBonusOfflineSidebarNewClickedAction()
    }

    override fun sendRefreshPing() {
        analytics.logBonusOfflineSidebarNewView()
    }

    /**
     * No setting changes here. The flag only travels with one sidebar-click event per call.
     */
    override fun setNotificationsEnabled(flag: Boolean) {
        analytics.logBonusOfflineSidebarClickAction(flag)
    }

    override fun sendLoginPing() {
        analytics.logBonusOfflineRetryClickedAction()
    }

    override fun sendLogoutPing() {
        analytics.logBonusOfflineNoInternetError()
    }

    override fun sendSearchPing() {
        analytics.logBonusOfflineNoDiscountsError()
    }

    /**
     * Account comes before partner here, the reverse of the trackPartner* methods.
     */
    override fun trackAccountPartner(account: String, partner: String) {
        analytics.logBonusOfflineCardClickedAction(
            partner,
            account
        )
    }

    override fun trackAccountCount(account: String, count: Int) {
        analytics.logBonusOfflineDiscountsListView(
            account,
            count
        )
    }

    override fun trackPartnerSettings(partner: String, account: String) {
        analytics.logBonusOfflineCardBackClickedAction(
            partner,
            account
        )
    }

    override fun trackLocation(location: String) {
        analytics.logBonusOfflineCrossClickedAction(
            location
        )
    }

    override fun trackSourceFrom(from: String) {
        analytics.logBonusActivityOpenedAction(
            from
        )
    }

    override fun trackActionX(action: String) {
        analytics.logMessageUndoAction(action)
    }

    override fun trackActionW(action: String) {
        analytics.logMessageListUndoAction(action)
    }

    override fun trackScaleSize(scaleSize: String) {
        analytics.logChooseImageCompressionAction(scaleSize)
    }

    override fun trackResult(result: String) {
        analytics.logRateAppResult(result)
    }

    override fun sendAppLaunch() {
        analytics.logRateAppView()
    }

    override fun trackActionT(action: String) {
        analytics.logOutdateSendingConfirmationAction(action)
    }

    override fun trackActionS(action: String) {
        analytics.logLicenseAgreementPromptAction(action)
    }

    /**
     * Records panel action 2. trackPanelHidden records panel action 1 with the same three
     * arguments in the same order.
     */
    override fun trackPanelShown(panelName: String, location: String, flag: Boolean) {
        analytics.logMessageListPanelAction2(
            panelName,
            location,
            flag
        )
    }

    override fun trackPanelHidden(panelName: String, location: String, flag: Boolean) {
        analytics.logMessageListPanelAction1(
            panelName,
            location,
            flag
        )
    }

    override fun trackContact(contact: String) {
        analytics.logLicenseAgreementAcceptAction(
            contact
        )
    }

    override fun trackActionQ(action: String) {
        analytics.logLicenseAgreementAction(
            action
        )
    }

    override fun trackFolderOpened(folder: String) {
        analytics.logFolderSelectDialogAction(
            folder
        )
    }

    override fun sendAppResume() {
        analytics.logSignOutAction()
    }

    override fun trackErrorClass(errorClassName: String) {
        analytics.logSettingsFoldersError(
            errorClassName
        )
    }

    override fun trackErrorClassAlt(errorClassName: String) {
        analytics.logSettingsFiltersError(
            errorClassName
        )
    }

    override fun sendAppPause() {
        analytics.logBottomAppBarFabClickedAction()
    }

    override fun trackFromSource(from: String) {
        analytics.logBottomAppBarFoldersInvokeAction(
            from
        )
    }

    override fun trackFromOrigin(from: String) {
        analytics.logBottomAppBarAccountInvokeAction(
            from
        )
    }

    override fun trackSide(side: String) {
        analytics.logBottomAppBarSwipeAccountAction(
            side
        )
    }

    override fun sendDebugPing() {
        analytics.logStorageAccessResolutionStateView()
    }

    override fun sendSessionEnd() {
        analytics.logContactAccessResolutionStateView()
    }

    override fun logRegistrationClicked() {
        analytics.logWelcomeNewRegistrationClickedAction()
    }

    override fun sendSessionPing() {
        analytics.logWelcomeView()
    }

    override fun trackMessageAction(messageId: String, action: String, account: String) {
        analytics.logMessageActionThreadEvent(
            messageId,
            action,
            account
        )
    }

    override fun setSoundEnabled(flag: Boolean) {
        analytics.logThreadMessagesView(flag)
    }

    override fun sendMessagePing() {
        analytics.logOutdateSendingConfirmationView()
    }

    override fun sendThreadPing() {
        analytics.logLicenseAgreementPromptView()
    }

    override fun sendFolderPing() {
        analytics.logBonusOfflineToolbarPromotionView()
    }

    override fun setAdsEnabled(flag: Boolean) {
        analytics.logMenuOpenAction(flag)
    }

    override fun trackFolderFlag(flag: Boolean, folderName: String) {
        analytics.logMessageListViewFromPush(flag, folderName)
    }

    /**
     * Two Booleans come before the folder name, and their order decides which field each one
     * fills.
     */
    override fun trackFolderFlags(flag: Boolean, flag2: Boolean, folderName: String) {
        analytics.logMessageListViewWithThread(
            flag,
            flag2,
            folderName
        )
    }

    override fun trackMessageType(action: String, messageType: String) {
        analytics.logMoneyTransferComposeAction(
            action,
            messageType,
        )
    }

    override fun trackConfiguration(configuration: String) {
        analytics.logEmailToMyselfAddressBookClickedAction(
            configuration
        )
    }

    override fun sendPushPing() {
        analytics.logContactsView()
    }

    override fun trackActionName(actionName: String) {
        analytics.logMultiSelectTutorialAction(actionName)
    }

    override fun sendCrashPing() {
        analytics.logLeelooDesignPromoViewEvent()
    }

    /**
     * Five Strings in a row: account, messageId, skin, merchant, status. A reordering here
     * compiles and mislabels every field.
     */
    override fun onPaymentPlateClicked(account: String, messageId: String, skin: String, merchant: String, status: String) {
        analytics.logPaymentInListClickPayAction(
            account,
            messageId,
            skin,
            merchant,
            status
        )
    }

    override fun trackFolderName(folderName: String) {
        analytics.logFolderClickAction(folderName)
    }

    /**
     * Three Booleans sit first, second and last around six Strings. Adjacent Strings share a type,
     * so reordering them compiles silently and shifts every category field by one.
     */
    override fun trackTrustedUrl(flag: Boolean, flag2: Boolean, trustedUrlName: String, currentMailIdOrEmpty: String, currentAccount: String, mailFolderCategory: String, mailCategory: String, currentMessageCategory: String, flag3: Boolean) {
        analytics.logMessageViewDetails(
            flag,
            flag2,
            trustedUrlName,
            currentMailIdOrEmpty,
            currentAccount,
            mailFolderCategory,
            mailCategory,
            currentMessageCategory,
            flag3
        )
    }

    override fun sendPushTokenPing() {
        analytics.logPinEnterFailedAction()
    }

    override fun sendPushTokenRefresh() {
        analytics.logPinEnterSuccessAction()
    }

    override fun logWelcomeScreenShown() {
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

    override fun sendPushSendPing() {
        analytics.logLoginEditStartedEvent()
    }

    override fun sendPushReadPing() {
        analytics.logLoginImageClickedEvent()
    }

    override fun sendPushCancelPing() {
        analytics.logLogoMailClickAction()
    }

    override fun trackServiceName(service: String) {
        analytics.logLogoListClickAction(
            service
        )
    }

    override fun onOAuthInfoRequested(callerPackageName: String) {
        analytics.logMrSdkAuthView(callerPackageName)
    }

    override fun onOAuthAccountsRequested(callerPackageName: String) {
        analytics.logMrSdkGetAccountsEvent(callerPackageName)
    }

    override fun onOAuthAccountsResult(callerPackageName: String, status: String) {
        analytics.logMrSdkGetAccountsStatusEvent(callerPackageName, status)
    }

    override fun onLoginQuietRequested(callerPackageName: String) {
        analytics.logMrSdkLoginQuietEvent(callerPackageName)
    }

    override fun onLoginQuietResult(callerPackageName: String, status: String) {
        analytics.logMrSdkLoginQuietStatusEvent(callerPackageName, status)
    }

    override fun onDbShrinkStarted() {
        analytics.logShrinkStartEvent()
    }

    override fun onDbShrinkSuccess() {
        analytics.logShrinkOkResult()
    }

    override fun onDbShrinkFailed(result: String) {
        analytics.logShrinkFailTypeResult(result)
    }

    override fun onDbShrinkTransferFailed(result: String, classFailed: String) {
        analytics.logShrinkFailResult(
            result,
            classFailed
        )
    }

    override fun trackTypeI(type: String) {
        analytics.logPushReceivedEvent(
            type
        )
    }

    override fun onLibverifyPushReceived() {
        analytics.logDeliveredToLibVerifyEvent()
    }

    /**
     * Three Booleans come first, then sendMessageType. Their order is kept as received.
     */
    override fun trackSendMessageType(flag: Boolean, flag2: Boolean, flag3: Boolean, sendMessageType: String) {
        analytics.logEditMessageViewDetails(
            flag,
            flag2,
            flag3,
            sendMessageType
        )
    }

    override fun sendAuthRefresh() {
        analytics.logEditMessageShareExtensionView()
    }

    override fun sendGcPing() {
        analytics.logEditMessageView()
    }

    /**
     * The delay is not kept or applied here. Each call records one meta-thread folder click event
     * carrying it.
     */
    override fun setRetryDelay(delay: Long) {
        analytics.logMetaThreadFolderClickAction(delay)
    }

    override fun sendGcRun() {
        analytics.logMetaThreadFolderView()
    }

    override fun trackCurrentFirst(current: String, first: String) {
        analytics.logPartnerBuildEvent(
            current,
            first
        )
    }

    /**
     * restoreType, isRestore and moreThanOne keep this order in every restore-notification method.
     * The same three values can therefore be passed to any of them unchanged.
     */
    override fun trackRestoreFlow(restoreType: String, isRestore: String, moreThanOne: String) {
        analytics.logRestoreNotificationClickedAction(
            restoreType,
            isRestore,
            moreThanOne
        )
    }

    /**
     * Six Strings passed by position, so the order must match the install-state event's own
     * parameter order.
     */
    override fun trackAppVersionInfo(appVersion: String, platform: String, osVersion: String, language: String, deviceName: String, region: String) {
        analytics.logAppInstallState(
            appVersion,
            platform,
            osVersion,
            language,
            deviceName,
            region
        )
    }

    override fun trackTypeH(type: String) {
        analytics.logShowSendingNotificationState(type)
    }

    override fun trackTypeAction(type: String, action: String, flag: Boolean) {
        analytics.logSendCancelAction(
            type,
            action,
            flag
        )
    }

    override fun sendNetworkPing() {
        analytics.logSanitizeCookieError()
    }

    /**
     * flag and flag2 are forwarded in this order. Both are Boolean, so swapping them compiles
     * without complaint.
     */
    override fun setFlags(flag: Boolean, flag2: Boolean) {
        analytics.logReadViewOpenUrlAction(
            flag,
            flag2
        )
    }

    override fun sendNetworkRefresh() {
        analytics.logAccessProfileNullError()
    }

    override fun trackNameG(name: String) {
        analytics.logAppendingQueryParamsHandledAction(
            name
        )
    }

    override fun trackNameF(name: String) {
        analytics.logLinkReplacedAction(
            name
        )
    }

    override fun setDebugMode(flag: Boolean) {
        analytics.logPrefetchBodySmartReplyEvent(flag)
    }

    override fun sendWakeup() {
        analytics.logBrowserCopyLinkAction()
    }

    override fun sendSleep() {
        analytics.logBrowserOpenInAction()
    }

    override fun sendIdle() {
        analytics.logBrowserShareAction()
    }

    override fun trackMessageLong(account: String, id: Long, messageId: String) {
        analytics.logMessageContentUpdatedEvent(
            account,
            id,
            messageId
        )
    }

    override fun logRegistrationInsteadOfRestore() {
        analytics.logRegistrationMycomView()
    }

    override fun trackFlow(flow: String) {
        analytics.logRegistrationRecaptchaView(
            flow
        )
    }

    override fun trackPageChange(pageChangeMethod: String, messageId: String, account: String) {
        analytics.logMessageActionPageChange(
            pageChangeMethod,
            messageId,
            account
        )
    }

    override fun setCrashReporting(flag: Boolean) {
        analytics.logExperimentSimpleSigninEvent(flag)
    }

    override fun sendShutdown() {
        analytics.logUnsubscribeDeletePromoAction()
    }

    override fun trackCode(code: String) {
        analytics.logUnsubscribeDeletePromoResult(
            code
        )
    }

    /**
     * size is forwarded as a raw Long with no unit conversion. quality and attachName stay text.
     */
    override fun trackAttachQuality(quality: String, attachName: String, size: Long) {
        analytics.logCompressImageState(
            quality,
            attachName,
            size
        )
    }

    /**
     * index and index2 are both Int and adjacent, and they are kept exactly in the order received.
     * attachSizeMb stays text and id stays a Long, with no unit conversion here.
     */
    override fun trackAttachPrefetch(isAllAttachesPrefetched: String, id: Long, attachExtension: String, attachSizeMb: String, index: Int, index2: Int, errorMessage: String) {
        analytics.logAttachDownloadError(
            isAllAttachesPrefetched,
            id,
            attachExtension,
            attachSizeMb,
            index,
            index2,
            errorMessage
        )
    }

    override fun trackResultC(result: String) {
        analytics.logMrSdkCodeExchangeResult(
            result
        )
    }

    /**
     * domain and source are both Strings ahead of flag and count, and their order is kept exactly.
     */
    override fun trackDomainSource(domain: String, source: String, flag: Boolean, count: Int) {
        analytics.logTotalAuthDoneAction(
            domain,
            source,
            flag,
            count
        )
    }

    /**
     * Nothing is stored by this class. Each call records one meta-thread view event with time, so
     * two calls record two events.
     */
    override fun setTimestamp(time: Long) {
        analytics.logMetaThreadView(time)
    }

    /**
     * flag is a nullable Boolean forwarded unchanged. A null is not turned into false here.
     */
    override fun trackViewCase(viewCase: String, flag: Boolean?) {
        analytics.logCloudFixButtonAction(
            viewCase,
            flag
        )
    }

    override fun sendSyncDone() {
        analytics.logFolderListNewAccountClickAction()
    }

    override fun sendStartDone() {
        analytics.logShrinkDeclinedEvent()
    }

    override fun trackUrlType(urlType: String) {
        analytics.logTrustedUrlClickAction(
            urlType
        )
    }

    /**
     * timeTillShow leads, ahead of the shared restore triple.
     */
    override fun trackTimeToShow(timeTillShow: String, restoreType: String, isRestore: String, moreThanOne: String) {
        analytics.logRestoreScheduledAction(
            timeTillShow,
            restoreType,
            isRestore,
            moreThanOne
        )
    }

    override fun trackIdFlag(id: String, flag: Boolean) {
        analytics.logSubscriptionPurchasedEvent(
            id,
            flag
        )
    }

    override fun sendBootDone() {
        analytics.logEmailToMyselfAutoCompleteView()
    }

    override fun trackFieldReason(fieldName: String, reason: String, actionTaken: String) {
        analytics.logConfigParsingError(
            fieldName,
            reason,
            actionTaken
        )
    }

    override fun sendInitDone() {
        analytics.logWebViewInflateError()
    }

    /**
     * count and size are both Int and kept in order after appName.
     */
    override fun trackAppSize(appName: String, count: Int, size: Int) {
        analytics.logFolderListAppClickAction(
            appName,
            count,
            size
        )
    }

    override fun trackPackage(packageName: String) {
        analytics.logInstallLaunchSourceAction(
            packageName
        )
    }

    /**
     * level is not stored. Each call records one widget counter error event carrying the value.
     */
    override fun onWidgetCounterUpdateFailed(level: Int) {
        analytics.logMailAppWidgetSetCounterError(
            level
        )
    }

    override fun sendBaseline() {
        analytics.logLocalConfigurationLoadError()
    }

    /**
     * Values are forwarded by position with no conversion. The "is...Enabled" and
     * areNotificationsEnabled values are already Strings and reach the launch-state event as
     * given. flag sits fourth and flag2 ninth among them, and accountsCount is the only Int.
     */
    override fun sendAppStartStatistic(orientation: String, accountsCount: Int, accountsDomain: String, flag: Boolean, areNotificationsEnabled: String, isAdvertisingEnabled: String, isMetathreadsEnabled: String, isToMyselfMetaThreadEnabled: String, flag2: Boolean, design: String, nightTheme: String) {
        analytics.logAppLaunchState(
            orientation,
            accountsCount,
            accountsDomain,
            flag,
            areNotificationsEnabled,
            isAdvertisingEnabled,
            isMetathreadsEnabled,
            isToMyselfMetaThreadEnabled,
            flag2,
            design,
            nightTheme
        )
    }

    /**
     * The caller's map reference is handed on. No copy is made and no entries are filtered here.
     */
    override fun sendNetworkQualityStats(samplings: Map<String, String>) {
        analytics.logConnectionSamplingEvent(
            samplings
        )
    }

    override fun trackParams(params: Map<String, String>) {
        analytics.logAppSizeCalculatedEvent(
            params
        )
    }

    override fun trackParamsC(params: Map<String, String>) {
        analytics.logDeviceStorageStateEvent(
            params
        )
    }

    /**
     * The order is hasSmartReplies as text, then flag, pushType and category, matching
     * trackSmartReplyB.
     */
    override fun trackSmartReply(hasSmartReplies: String, flag: Boolean, pushType: String, category: String) {
        analytics.logPushActionClick(
            hasSmartReplies,
            flag,
            pushType,
            category
        )
    }

    /**
     * The four arguments match trackSmartReply. Only the recorded event differs: a notification
     * swipe instead of a push-action click.
     */
    override fun trackSmartReplyB(hasSmartReplies: String, flag: Boolean, pushType: String, category: String) {
        analytics.logNotificationSwipedAction(
            hasSmartReplies,
            flag,
            pushType,
            category
        )
    }

    /**
     * Same restore triple as trackRestoreFlow, recorded as the declined event.
     */
    override fun trackRestore(restoreType: String, isRestore: String, moreThanOne: String) {
        analytics.logRestoreNotificationDeclinedAction(
            restoreType,
            isRestore,
            moreThanOne
        )
    }

    override fun trackResultP(result: String) {
        analytics.logPushRegisterRequestEvent(result)
    }

    override fun sendInitialSync() {
        analytics.logPushRegisterSuccessEvent()
    }

    /**
     * The exception object is passed as is, not rethrown or unwrapped. This class catches nothing,
     * so anything the delegate throws reaches the caller.
     */
    override fun trackException(ex: Exception) {
        analytics.logPushRegisterFailEvent(
            ex
        )
    }

    override fun sendSyncFinish() {
        analytics.logPushUnregisterSuccessEvent()
    }

    /**
     * Same handling as trackException, recorded as the unregister failure event.
     */
    override fun trackExceptionB(ex: Exception) {
        analytics.logPushUnregisterFailEvent(
            ex
        )
    }

    override fun sendSyncStart() {
        analytics.logPushRegisterCheckerRequestEvent()
    }

    override fun trackResultQ(result: String) {
        analytics.logPushRegisterResultEvent(
            result
        )
    }

    override fun onPushUrlOpened(pushMessageType: String) {
        analytics.logPushReceivedClickAction(
            pushMessageType
        )
    }

    /**
     * data and error are forwarded together as received. The map is not copied or trimmed here.
     */
    override fun trackDataError(data: Map<String, String>, error: String) {
        analytics.logParsePushMessageError(
            data,
            error
        )
    }

    override fun trackParamsD(params: Map<String, String>) {
        analytics.logAttachesCountError(
            params
        )
    }

    override fun sendSearchStart() {
        analytics.logAdJsonInvalidError()
    }

    override fun sendSearchEnd() {
        analytics.logAdJsonWrongFormatError()
    }

    override fun sendSearchSync() {
        analytics.logAdJsonEmptyError()
    }

    override fun sendSearchDone() {
        analytics.logAdJsonReceiveSuccessEvent()
    }

    override fun trackSegment(segmentValue: String) {
        analytics.logAdJsonNoBannersError(
            segmentValue
        )
    }

    override fun sendUnread() {
        analytics.logSanitizeCookieHeaderAbsentError()
    }

    /**
     * counter is forwarded as is and not accumulated here. Each call records one event of its own.
     */
    override fun setCounter(counter: Int) {
        analytics.logSanitizeCookieNonRedirectError(
            counter
        )
    }

    override fun sendCompose() {
        analytics.logMailListRequestEvent()
    }

    override fun trackStatus(status: String) {
        analytics.logSendPushSettingsCmdAuthEvent(status)
    }

    override fun sendDraft() {
        analytics.logSettingsSendEvent()
    }

    override fun setDebugFlag(flag: Boolean) {
        analytics.logSettingsSendStateEvent(flag)
    }

    override fun trackType(type: String) {
        analytics.logNotificationsPushTokenEmpty(
            type
        )
    }

    override fun trackStatusV(status: String) {
        analytics.logNotificationsPushTokenStatus(
            status
        )
    }

    /**
     * error stays a String and code an Int, in that order.
     */
    override fun trackErrorCode(error: String, code: Int) {
        analytics.logSmartReplyErrorResponse(
            error,
            code
        )
    }

    override fun trackErrorReason(errorReason: String) {
        analytics.logReattachRequestFailError(
            errorReason
        )
    }

    override fun trackAttachReason(reason: String, attachClass: String) {
        analytics.logUploadAttachError(
            reason,
            attachClass
        )
    }

    /**
     * Nothing is stored. Each call records one notifications-disabled-by-app event with flag.
     */
    override fun setOptIn(flag: Boolean) {
        analytics.logNotificationsDisabledByAppEvent(flag)
    }

    /**
     * Nothing is stored. Each call records one notifications-enabled-by-app event with flag.
     */
    override fun setOptOut(flag: Boolean) {
        analytics.logNotificationsEnabledByAppEvent(flag)
    }

    override fun setFlagG(flag: Boolean) {
        analytics.logNotificationsEnabledBySystemEvent(flag)
    }

    override fun setFlagF(flag: Boolean) {
        analytics.logNotificationsDisabledBySystemEvent(flag)
    }

    /**
     * Ten Booleans and one String are passed strictly by position. Swapping any two flags still
     * compiles but reports each setting under the other's name. soundEnabledFromApp must stay
     * sixth.
     */
    override fun trackSoundSettings(flag: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean, flag5: Boolean, soundEnabledFromApp: String, flag6: Boolean, flag7: Boolean, flag8: Boolean, flag9: Boolean, flag10: Boolean) {
        analytics.logNotificationsSettingsState(
            flag,
            flag2,
            flag3,
            flag4,
            flag5,
            soundEnabledFromApp,
            flag6,
            flag7,
            flag8,
            flag9,
            flag10
        )
    }

    /**
     * Every trackRule* method has this ruleName, value shape. They differ only in which
     * in-app-update event they record, so picking the method picks the event.
     */
    override fun trackRuleA(ruleName: String, value: Long) {
        analytics.logInAppUpdateDialogShownView(
            ruleName,
            value
        )
    }

    override fun trackRuleB(ruleName: String, value: Long) {
        analytics.logInAppUpdateClickUpdateAction(
            ruleName,
            value
        )
    }

    override fun trackRuleC(ruleName: String, value: Long) {
        analytics.logInAppUpdateDownloadedEvent(
            ruleName,
            value
        )
    }

    override fun trackRuleD(ruleName: String, value: Long) {
        analytics.logInAppUpdateStartReinstallAction(
            ruleName,
            value
        )
    }

    override fun trackRuleE(ruleName: String, value: Long) {
        analytics.logInAppUpdateClickReloadAction(
            ruleName,
            value
        )
    }

    override fun trackRuleF(ruleName: String, value: Long) {
        analytics.logInAppUpdateBackgroundReloadAction(
            ruleName,
            value
        )
    }

    override fun trackRuleG(ruleName: String, value: Long) {
        analytics.logInAppUpdateInstallFailureError(
            ruleName,
            value
        )
    }

    override fun trackRuleH(ruleName: String, value: Long) {
        analytics.logInAppUpdateInstallSuccessError(
            ruleName,
            value
        )
    }

    override fun trackRuleI(ruleName: String, value: Long) {
        analytics.logInAppUpdateNotNowAction(
            ruleName,
            value
        )
    }

    override fun trackRuleJ(ruleName: String, value: Long) {
        analytics.logInAppUpdateDialogCancelAction(
            ruleName,
            value
        )
    }

    override fun sendMetric() {
        analytics.logInAppUpdateSuccessEvent()
    }

    override fun trackRetry(retryCounter: String) {
        analytics.logPrefetchSmartReplyRequestAction(
            retryCounter
        )
    }

    override fun trackRetryStatus(retryCounter: String, status: String) {
        analytics.logPrefetchSmartReplyRequestResult(
            retryCounter,
            status
        )
    }

    override fun sendMetricB() {
        analytics.logMessageListBannerError()
    }

    override fun sendMetricC() {
        analytics.logEditorMarkSpamAction()
    }

    override fun sendMetricD() {
        analytics.logEditorMarkNoSpamAction()
    }

    override fun sendMetricE() {
        analytics.logEditorMoveToBinAction()
    }

    override fun sendMetricF() {
        analytics.logEditorDeleteAction()
    }

    override fun sendMetricG() {
        analytics.logEditorUnsubscribeAction()
    }

    override fun sendMetricH() {
        analytics.logMessageListUpdateEvent()
    }

    override fun sendMetricI() {
        analytics.logMessageListGetMoreEvent()
    }

    override fun sendMetricJ() {
        analytics.logThreadsUpdateEvent()
    }

    override fun sendMetricK() {
        analytics.logThreadsGetMoreEvent()
    }

    override fun sendMetricL() {
        analytics.logLeelooDesignEnabledFromSettingsAction()
    }

    override fun sendMetricM() {
        analytics.logLeelooDesignDisabledFromSettingsAction()
    }

    override fun sendMetricN() {
        analytics.logLeelooDesignEnabledBySecretPhraseAction()
    }

    override fun sendMetricO() {
        analytics.logLeelooDesignEnabledByDarkThemeAction()
    }

    override fun sendMetricP() {
        analytics.logLeelooDesignEnabledByPlateAction()
    }

    /**
     * The delay is forwarded as a raw Long with no unit conversion, and nothing is retained
     * between calls.
     */
    override fun setDelay(delay: Long) {
        analytics.logMetaThreadClickAction(delay)
    }

    override fun sendMetricQ() {
        analytics.logMetaThreadQuickMarkAction()
    }

    override fun sendMetricR() {
        analytics.logMetaThreadQuickDeleteAction()
    }

    override fun sendMetricS() {
        analytics.logMetaThreadQuickHideNoActionAction()
    }

    override fun sendMetricT() {
        analytics.logMetaThreadQuickShowAction()
    }

    override fun trackParamsE(params: Map<String, String>) {
        analytics.logMessageSentEvent(params)
    }

    override fun trackParamsF(params: Map<String, String>) {
        analytics.logInstalledApplicationsResult(params)
    }

    /**
     * count and index are both Int and forwarded in that order. Swapping them would compile and
     * misreport the position, for example count 3, index 1 becoming count 1, index 3.
     */
    override fun trackTypeCount(count: Int, index: Int, type: String) {
        analytics.logAdRbNoAdSourcePositionError(
            count,
            index,
            type
        )
    }

    /**
     * Same leading count and trailing type as trackTypeCount, without an index.
     */
    override fun trackTypeInt(count: Int, type: String) {
        analytics.logAdRbNoAdSourceError(
            count,
            type
        )
    }

    override fun trackItemQuantity(count: Int, type: String, name: String, quantity: String) {
        analytics.logRbServerCarouselCardsError(
            count,
            type,
            name,
            quantity
        )
    }

    override fun trackResultY(result: String) {
        analytics.logAppStartResult(
            result
        )
    }

    override fun onAppStartSending(reason: String) {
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

    /**
     * The duration arrives as text and is neither parsed nor converted. The caller must already
     * supply milliseconds, for example "250" for a quarter of a second.
     */
    override fun logRequestDuration(durationMilliseconds: String, requestName: String) {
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
     * Same layout as trackTimeToShow, with timePassed first, recorded as the shown event.
     */
    override fun trackTimePassed(timePassed: String, restoreType: String, isRestore: String, moreThanOne: String) {
        analytics.logRestoreNotificationShownAction(
            timePassed,
            restoreType,
            isRestore,
            moreThanOne
        )
    }

    override fun trackErrorB(error: String) {
        analytics.logPushReceivedButNotShownError(
            error
        )
    }

    override fun trackStageC(stage: String) {
        analytics.logSmartReplyPushView(
            stage
        )
    }

    /**
     * count is the only non-String here. tag, notification and errorMessage keep their order.
     */
    override fun trackTagNotification(tag: String, notification: String, errorMessage: String, count: Int) {
        analytics.logMessageEvent(
            tag,
            notification,
            errorMessage,
            count
        )
    }

    override fun trackSizeD(size: String) {
        analytics.logAddrBookSystemState(size)
    }

    override fun trackTimeResult(time: String, resultName: String) {
        analytics.logDbUpdateEvent(
            time,
            resultName
        )
    }

    override fun trackDomainFolder(domain: String, folder: String) {
        analytics.logImapMatchingError(
            domain,
            folder
        )
    }

    override fun trackDomainOptOut(domain: String, userOptOut: String, metaThread: String) {
        analytics.logAccInUseEvent(
            domain,
            userOptOut,
            metaThread
        )
    }

    /**
     * Four Booleans are interleaved with three Strings. Only the type pattern guards the order, so
     * same-typed neighbours can be swapped without a compile error.
     */
    override fun trackTabDate(flag: Boolean, tab: String, flag2: Boolean, flag3: Boolean, date: String, flag4: Boolean, category: String) {
        analytics.logSearchResultEvent(
            flag,
            tab,
            flag2,
            flag3,
            date,
            flag4,
            category
        )
    }

    /**
     * inboxUnread2 is a count held as a String and forwarded without parsing.
     */
    override fun trackTransportUnread(transport: String, inboxUnread2: String) {
        analytics.logInboxUnreadCountEvent(
            transport,
            inboxUnread2
        )
    }

    override fun trackActionE(action: String) {
        analytics.logFinesUrlIdSigAction(
            action
        )
    }

    override fun trackSizeF(size: String) {
        analytics.logAddrBookLocalState(size)
    }

    override fun logServerRequest(event: String) {
        analytics.logMessageListEvent(
            event
        )
    }

    override fun trackTypeH2(type: String) {
        analytics.logGeoUrlOpenedAction(
            type
        )
    }

    override fun logDefaultInputType(inputType: String) {
        analytics.logDefaultInputTypeEvent(
            inputType
        )
    }
}
