/*
 * Wraps one parsed configuration JSON object in a tree of typed views that declare only getters
 * and has-methods. fromJson parses the text once, and the resulting view holds the root object.
 * getConfig and every block getter below it wrap the child object under a key in a new nested
 * view, so reads go top-down: root, then config, then sub-blocks such as auth_flow and its own
 * blocks. No view caches a child, so each block getter call builds a fresh wrapper around the same
 * underlying data. No call order is required, but a getter never checks presence; the matching
 * has-method must be called first when absence matters.
 */
package ru.pelraro.mailapp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The app's configuration, parsed from its JSON: the bundled one and the actual one from the
 * configuration server. Each getter reads the key of its name (snake case) and gives the type's
 * default when the key is absent: false, 0, "", an empty object, map or list, never null. Each
 * has-method tells whether the key is present.
 */
public class DTOConfiguration extends JsonDTO {
    /**
     * Package-private, so code outside ru.pelraro.mailapp obtains a root view only through
     * fromJson. The JSONObject goes to JsonDTO, and every getter and has-method of this class
     * reads from it.
     */
    DTOConfiguration(JSONObject json) {
        super(json);
    }

    /**
     * Parses a configuration JSON object.
     */
    public static DTOConfiguration fromJson(String json) throws JSONException {
        // Parsing happens only here. The org.json constructor throws JSONException when the text
        // is not valid JSON or its top level is not an object, such as "[1]". Nothing is wrapped
        // in that case, so callers must handle the exception rather than expect an empty
        // configuration.
        return new DTOConfiguration(new JSONObject(json));
    }

    /**
     * segment, a string, and segments, a map, are separate root keys. Reading one never consults
     * the other, so a configuration may carry either, both or neither.
     */
    public String getSegment() { return string("segment"); }
    public boolean hasSegment() { return has("segment"); }
    public boolean hasSegments() { return has("segments"); }
    /**
     * Reads the segments object through the inherited map helper as string keys to string values.
     * Only hasSegments tells an absent key apart from a present but empty object.
     */
    public Map<String, String> getSegments() { return map("segments"); }
    /**
     * config_v and cond_s are read from the root object, beside config rather than inside it, so a
     * key of that name inside the config block is never seen by these getters.
     */
    public String getConfigV() { return string("config_v"); }
    public boolean hasConfigV() { return has("config_v"); }
    public String getCondS() { return string("cond_s"); }
    public boolean hasCondS() { return has("cond_s"); }
    /**
     * Builds a new Config around object("config") on each call and does not consult hasConfig.
     * Callers that read many settings can keep one Config instance. They should call hasConfig
     * first when a missing block must be handled differently from a present one.
     */
    public Config getConfig() { return new Config(object("config")); }
    public boolean hasConfig() { return has("config"); }

    /**
     * View of the config block. Each getter reads a key of this object only, so a key such as
     * enabled set at the root or in another block is never picked up here. As with the root, the
     * constructor is package-private and instances come from getConfig.
     */
    public static class Config extends JsonDTO {
        Config(JSONObject json) {
            super(json);
        }

        /**
         * Like every block getter in Config, this wraps object(key) in a new nested view on each
         * call. The nested type decides which keys can be read from that block.
         */
        public WebviewEvent getWebviewEvent() { return new WebviewEvent(object("webview_event")); }
        public boolean hasWebviewEvent() { return has("webview_event"); }
        /**
         * Reaching the snackbar settings takes three object reads: config, then
         * message_from_shortcut_config, then snackbar_config. Each step needs its own has-check if
         * absence at that level matters.
         */
        public MessageFromShortcutConfig getMessageFromShortcutConfig() { return new MessageFromShortcutConfig(object("message_from_shortcut_config")); }
        public boolean hasMessageFromShortcutConfig() { return has("message_from_shortcut_config"); }
        public Prebid getPrebid() { return new Prebid(object("prebid")); }
        public boolean hasPrebid() { return has("prebid"); }
        /**
         * Boolean getters return a primitive, so the value alone cannot show whether the key was
         * present. The paired has-method is the only way to tell an absent flag from one set to
         * false.
         */
        public boolean getOkHttpNetworkServiceEnabled() { return bool("ok_http_network_service_enabled"); }
        public boolean hasOkHttpNetworkServiceEnabled() { return has("ok_http_network_service_enabled"); }
        /**
         * leeloo_design_promo is a flag at this level, while leeloo_design is a separate object
         * read through getLeelooDesign. Presence of one says nothing about the other.
         */
        public boolean getLeelooDesignPromo() { return bool("leeloo_design_promo"); }
        public boolean hasLeelooDesignPromo() { return has("leeloo_design_promo"); }
        /**
         * Read through longValue, so the Java type is long, unlike the many int getters here.
         * Switching to integer would change the public return type for every caller.
         */
        public long getOkHttpPingInterval() { return longValue("ok_http_ping_interval"); }
        public boolean hasOkHttpPingInterval() { return has("ok_http_ping_interval"); }
        public boolean getRequestDurationAnalyticsEnabled() { return bool("request_duration_analytics_enabled"); }
        public boolean hasRequestDurationAnalyticsEnabled() { return has("request_duration_analytics_enabled"); }
        /**
         * The flags that follow share one shape: bool(key) for the value and has(key) for
         * presence. Keys are matched as written, so renaming a method is harmless, but editing a
         * key string changes which JSON key is read.
         */
        public boolean getCrashlyticsEnabled() { return bool("crashlytics_enabled"); }
        public boolean hasCrashlyticsEnabled() { return has("crashlytics_enabled"); }
        public boolean getBatchPrefetchEnabled() { return bool("batch_prefetch_enabled"); }
        public boolean hasBatchPrefetchEnabled() { return has("batch_prefetch_enabled"); }
        public boolean getEnableSystemUseragentUpdate() { return bool("enable_system_useragent_update"); }
        public boolean hasEnableSystemUseragentUpdate() { return has("enable_system_useragent_update"); }
        public boolean getMovePushProcessingEnabled() { return bool("move_push_processing_enabled"); }
        public boolean hasMovePushProcessingEnabled() { return has("move_push_processing_enabled"); }
        /**
         * The key clicker is read into a class named ClickerConfig. Java names and keys differ in
         * several blocks, so search by the key string when tracing a setting from the JSON.
         */
        public ClickerConfig getClicker() { return new ClickerConfig(object("clicker")); }
        public boolean hasClicker() { return has("clicker"); }
        /**
         * dark_theme is an object, not a flag. Its booleans and default_state sit one level down
         * in DarkTheme, so getDarkTheme().getDarkThemeEnabled() reads config, then dark_theme,
         * then dark_theme_enabled.
         */
        public DarkTheme getDarkTheme() { return new DarkTheme(object("dark_theme")); }
        public boolean hasDarkTheme() { return has("dark_theme"); }
        /**
         * order_status is an object holding its own enabled key. The Config-level
         * order_details_enabled is a different key with no has-method of its own.
         */
        public OrderStatus getOrderStatus() { return new OrderStatus(object("order_status")); }
        public boolean hasOrderStatus() { return has("order_status"); }
        public boolean getMessageStyleNotification() { return bool("message_style_notification"); }
        public boolean hasMessageStyleNotification() { return has("message_style_notification"); }
        /**
         * restore_auth_flow is an object of four values, while restore_access_url, read further
         * down, is a plain string at this level. The two are independent keys.
         */
        public RestoreAuthFlowConfig getRestoreAuthFlow() { return new RestoreAuthFlowConfig(object("restore_auth_flow")); }
        public boolean hasRestoreAuthFlow() { return has("restore_auth_flow"); }
        public boolean getBetaChannelEnabled() { return bool("beta_channel_enabled"); }
        public boolean hasBetaChannelEnabled() { return has("beta_channel_enabled"); }
        /**
         * Both gibdd settings are plain strings. No format or URL check is applied here, so
         * whatever text the JSON holds reaches callers unchanged.
         */
        public String getGibddPlateSkin() { return string("gibdd_plate_skin"); }
        public boolean hasGibddPlateSkin() { return has("gibdd_plate_skin"); }
        public String getGibddPlateCheckFinesUrl() { return string("gibdd_plate_check_fines_url"); }
        public boolean hasGibddPlateCheckFinesUrl() { return has("gibdd_plate_check_fines_url"); }
        /**
         * Returned as read with no range check, so zero or negative values pass through to callers
         * unchanged.
         */
        public int getMonetaPlateMaxLines() { return integer("moneta_plate_max_lines"); }
        public boolean hasMonetaPlateMaxLines() { return has("moneta_plate_max_lines"); }
        /**
         * mails_list_payment_plates mixes flags, a map zoom, a URL and three string lists. Only
         * the scalar values have has-methods.
         */
        public MailsListPaymentPlates getMailsListPaymentPlates() { return new MailsListPaymentPlates(object("mails_list_payment_plates")); }
        public boolean hasMailsListPaymentPlates() { return has("mails_list_payment_plates"); }
        /**
         * jsonname is a single string read from this block. The getter does nothing further with
         * it.
         */
        public String getJsonname() { return string("jsonname"); }
        public boolean hasJsonname() { return has("jsonname"); }
        /**
         * trusted_urls is a string map, and trusted_urls_loading_view_enabled is a separate flag.
         * Presence of one says nothing about the other.
         */
        public boolean hasTrustedUrls() { return has("trusted_urls"); }
        public Map<String, String> getTrustedUrls() { return map("trusted_urls"); }
        public boolean getTrustedUrlsLoadingViewEnabled() { return bool("trusted_urls_loading_view_enabled"); }
        public boolean hasTrustedUrlsLoadingViewEnabled() { return has("trusted_urls_loading_view_enabled"); }
        /**
         * internal_api_urls_handlers is read as a string-to-string map. Interpreting its entries
         * is left to callers.
         */
        public boolean hasInternalApiUrlsHandlers() { return has("internal_api_urls_handlers"); }
        public Map<String, String> getInternalApiUrlsHandlers() { return map("internal_api_urls_handlers"); }
        /**
         * notification_smart_replies nests flags, a string, two ints and a long in one object.
         * send_delay is read as long while retry_delay is an int.
         */
        public NotificationSmartReplies getNotificationSmartReplies() { return new NotificationSmartReplies(object("notification_smart_replies")); }
        public boolean hasNotificationSmartReplies() { return has("notification_smart_replies"); }
        /**
         * tech_stats holds two size thresholds with has-methods, plus two flags and a list without
         * them.
         */
        public TechStats getTechStats() { return new TechStats(object("tech_stats")); }
        public boolean hasTechStats() { return has("tech_stats"); }
        /**
         * auth_flow is the deepest branch. Below config it nests two_step_auth, smartlock and
         * account_manager, so a read such as getAuthFlow().getTwoStepAuth().getEnabled() builds
         * three new views on the way.
         */
        public AuthFlow getAuthFlow() { return new AuthFlow(object("auth_flow")); }
        public boolean hasAuthFlow() { return has("auth_flow"); }
        /**
         * Promo declares no getters of its own. Beyond wrapping the object, this block directly
         * reports only whether promo is present, through hasPromo.
         */
        public Promo getPromo() { return new Promo(object("promo")); }
        public boolean hasPromo() { return has("promo"); }
        /**
         * resources holds a single overridden flag inside its own object.
         */
        public Resources getResources() { return new Resources(object("resources")); }
        public boolean hasResources() { return has("resources"); }
        /**
         * The next three keys are plain flags at this level with has-methods.
         */
        public boolean getUseCommonMailList() { return bool("use_common_mail_list"); }
        public boolean hasUseCommonMailList() { return has("use_common_mail_list"); }
        public boolean getUseReferenceTable() { return bool("use_reference_table"); }
        public boolean hasUseReferenceTable() { return has("use_reference_table"); }
        public boolean getIsUsingJsCalculatedHeight() { return bool("is_using_js_calculated_height"); }
        public boolean hasIsUsingJsCalculatedHeight() { return has("is_using_js_calculated_height"); }
        /**
         * These URL settings are plain strings. None is parsed or validated here, so a malformed
         * URL reaches callers exactly as read.
         */
        public String getRestoreAccessUrl() { return string("restore_access_url"); }
        public boolean hasRestoreAccessUrl() { return has("restore_access_url"); }
        public String getCleanmasterUrl() { return string("cleanmaster_url"); }
        public boolean hasCleanmasterUrl() { return has("cleanmaster_url"); }
        public String getCalendarUrl() { return string("calendar_url"); }
        public boolean hasCalendarUrl() { return has("calendar_url"); }
        public String getOnlineBonusUrl() { return string("online_bonus_url"); }
        public boolean hasOnlineBonusUrl() { return has("online_bonus_url"); }
        /**
         * payment_center is an object holding url and enabled_in_account_menu. It is not the same
         * as any URL string at this level.
         */
        public PaymentCenterSettings getPaymentCenter() { return new PaymentCenterSettings(object("payment_center")); }
        public boolean hasPaymentCenter() { return has("payment_center"); }
        public String getEulaUrl() { return string("eula_url"); }
        public boolean hasEulaUrl() { return has("eula_url"); }
        /**
         * use_new_eula_strings is a flag independent of eula_url. Either can be present without
         * the other.
         */
        public boolean getUseNewEulaStrings() { return bool("use_new_eula_strings"); }
        public boolean hasUseNewEulaStrings() { return has("use_new_eula_strings"); }
        public boolean getAllowRegistrationsWithoutPhone() { return bool("allow_registrations_without_phone"); }
        public boolean hasAllowRegistrationsWithoutPhone() { return has("allow_registrations_without_phone"); }
        public boolean getLightMode() { return bool("light_mode"); }
        public boolean hasLightMode() { return has("light_mode"); }
        public boolean getDisableServiceWorker() { return bool("disable_service_worker"); }
        public boolean hasDisableServiceWorker() { return has("disable_service_worker"); }
        public boolean getUnsubscribeEnabled() { return bool("unsubscribe_enabled"); }
        public boolean hasUnsubscribeEnabled() { return has("unsubscribe_enabled"); }
        /**
         * security_settings_url and security_settings_domains are both single strings. If the
         * domains value carries several entries, splitting them is up to callers, since it is not
         * returned as a list.
         */
        public String getSecuritySettingsUrl() { return string("security_settings_url"); }
        public boolean hasSecuritySettingsUrl() { return has("security_settings_url"); }
        public String getSecuritySettingsDomains() { return string("security_settings_domains"); }
        public boolean hasSecuritySettingsDomains() { return has("security_settings_domains"); }
        public boolean getShowRemoveDialogInMailView() { return bool("show_remove_dialog_in_mail_view"); }
        public boolean hasShowRemoveDialogInMailView() { return has("show_remove_dialog_in_mail_view"); }
        public boolean getSanitizeHtmlEnabled() { return bool("sanitize_html_enabled"); }
        public boolean hasSanitizeHtmlEnabled() { return has("sanitize_html_enabled"); }
        public boolean getCheckFacebookInstalled() { return bool("check_facebook_installed"); }
        public boolean hasCheckFacebookInstalled() { return has("check_facebook_installed"); }
        public boolean getDataAttributesExtractionEnabled() { return bool("data_attributes_extraction_enabled"); }
        public boolean hasDataAttributesExtractionEnabled() { return has("data_attributes_extraction_enabled"); }
        public boolean getAddContactFooterEnabled() { return bool("add_contact_footer_enabled"); }
        public boolean hasAddContactFooterEnabled() { return has("add_contact_footer_enabled"); }
        public boolean getReadPushButtonShow() { return bool("read_push_button_show"); }
        public boolean hasReadPushButtonShow() { return has("read_push_button_show"); }
        public boolean getPushActionIconAllowed() { return bool("push_action_icon_allowed"); }
        public boolean hasPushActionIconAllowed() { return has("push_action_icon_allowed"); }
        public boolean getLibverifyEnabled() { return bool("libverify_enabled"); }
        public boolean hasLibverifyEnabled() { return has("libverify_enabled"); }
        public boolean getRecaptchaEnabled() { return bool("recaptcha_enabled"); }
        public boolean hasRecaptchaEnabled() { return has("recaptcha_enabled"); }
        public boolean getMsgBodyAdBlockEnabled() { return bool("msg_body_ad_block_enabled"); }
        public boolean hasMsgBodyAdBlockEnabled() { return has("msg_body_ad_block_enabled"); }
        /**
         * An int read from connection_sampling_period_seconds. The getter applies no check, so
         * zero or negative values pass through.
         */
        public int getConnectionSamplingPeriodSeconds() { return integer("connection_sampling_period_seconds"); }
        public boolean hasConnectionSamplingPeriodSeconds() { return has("connection_sampling_period_seconds"); }
        public boolean getLogsInCrashReportEnabled() { return bool("logs_in_crash_report_enabled"); }
        public boolean hasLogsInCrashReportEnabled() { return has("logs_in_crash_report_enabled"); }
        public boolean getUserDataRefreshEnabled() { return bool("user_data_refresh_enabled"); }
        public boolean hasUserDataRefreshEnabled() { return has("user_data_refresh_enabled"); }
        public boolean getSubmitFormEnabled() { return bool("submit_form_enabled"); }
        public boolean hasSubmitFormEnabled() { return has("submit_form_enabled"); }
        public boolean getSafetyVerificationEnabled() { return bool("safety_verification_enabled"); }
        public boolean hasSafetyVerificationEnabled() { return has("safety_verification_enabled"); }
        /**
         * change_category, schedule and app_sync are objects wrapped in ChangeCategoryConfig,
         * ScheduleSendConfig and AppSyncConfig. The type names differ from the keys.
         */
        public ChangeCategoryConfig getChangeCategory() { return new ChangeCategoryConfig(object("change_category")); }
        public boolean hasChangeCategory() { return has("change_category"); }
        public ScheduleSendConfig getSchedule() { return new ScheduleSendConfig(object("schedule")); }
        public boolean hasSchedule() { return has("schedule"); }
        public AppSyncConfig getAppSync() { return new AppSyncConfig(object("app_sync")); }
        public boolean hasAppSync() { return has("app_sync"); }
        public boolean getShrinkEnabled() { return bool("shrink_enabled"); }
        public boolean hasShrinkEnabled() { return has("shrink_enabled"); }
        /**
         * real_select_all_enabled and real_select_all_enabled_in_trash are separate keys. Setting
         * one does not imply the other.
         */
        public boolean getRealSelectAllEnabled() { return bool("real_select_all_enabled"); }
        public boolean hasRealSelectAllEnabled() { return has("real_select_all_enabled"); }
        public boolean getRealSelectAllEnabledInTrash() { return bool("real_select_all_enabled_in_trash"); }
        public boolean hasRealSelectAllEnabledInTrash() { return has("real_select_all_enabled_in_trash"); }
        /**
         * The minimum version is returned as a string. Any comparison against an installed version
         * is the caller's job, because no parsing happens here.
         */
        public String getMinSupportedSbrowserVersion() { return string("min_supported_sbrowser_version"); }
        public boolean hasMinSupportedSbrowserVersion() { return has("min_supported_sbrowser_version"); }
        public boolean getUnifiedAttachDownloadEnabled() { return bool("unified_attach_download_enabled"); }
        public boolean hasUnifiedAttachDownloadEnabled() { return has("unified_attach_download_enabled"); }
        public boolean getPersonalDataProcessingDenialVisible() { return bool("personal_data_processing_denial_visible"); }
        public boolean hasPersonalDataProcessingDenialVisible() { return has("personal_data_processing_denial_visible"); }
        public boolean getCloudUploadEnabled() { return bool("cloud_upload_enabled"); }
        public boolean hasCloudUploadEnabled() { return has("cloud_upload_enabled"); }
        /**
         * dkim_warning and default_dkim_more_url are independent plain strings.
         */
        public String getDkimWarning() { return string("dkim_warning"); }
        public boolean hasDkimWarning() { return has("dkim_warning"); }
        public String getDefaultDkimMoreUrl() { return string("default_dkim_more_url"); }
        public boolean hasDefaultDkimMoreUrl() { return has("default_dkim_more_url"); }
        public boolean getSmartReplyEnabled() { return bool("smart_reply_enabled"); }
        public boolean hasSmartReplyEnabled() { return has("smart_reply_enabled"); }
        public boolean getBackendQuoteEnabled() { return bool("backend_quote_enabled"); }
        public boolean hasBackendQuoteEnabled() { return has("backend_quote_enabled"); }
        /**
         * The key string is matched exactly as spelled. Renaming the method is harmless, but
         * editing the string makes the getter read a different JSON key.
         */
        public int getServerQuotationTrashold() { return integer("server_quotation_trashold"); }
        public boolean hasServerQuotationTrashold() { return has("server_quotation_trashold"); }
        /**
         * drawer_scroll_angle is an int with no range check, so any value the JSON holds is
         * returned.
         */
        public int getDrawerScrollAngle() { return integer("drawer_scroll_angle"); }
        public boolean hasDrawerScrollAngle() { return has("drawer_scroll_angle"); }
        public boolean getFirebasePerformanceEnabled() { return bool("firebase_performance_enabled"); }
        public boolean hasFirebasePerformanceEnabled() { return has("firebase_performance_enabled"); }
        public boolean getAuthTypePreferenceEnabled() { return bool("auth_type_preference_enabled"); }
        public boolean hasAuthTypePreferenceEnabled() { return has("auth_type_preference_enabled"); }
        public boolean getSanitizeCookieRedirectEnabled() { return bool("sanitize_cookie_redirect_enabled"); }
        public boolean hasSanitizeCookieRedirectEnabled() { return has("sanitize_cookie_redirect_enabled"); }
        /**
         * license_agreement is an object whose four values are all strings, including
         * agreement_date. Any date parsing is left to callers.
         */
        public LicenseAgreement getLicenseAgreement() { return new LicenseAgreement(object("license_agreement")); }
        public boolean hasLicenseAgreement() { return has("license_agreement"); }
        /**
         * The following size and period values are ints, except sending_outdate_period_s, which is
         * read through longValue and is a long.
         */
        public int getOutDatePeriod() { return integer("out_date_period"); }
        public boolean hasOutDatePeriod() { return has("out_date_period"); }
        public int getGlideCacheSizeKb() { return integer("glide_cache_size_kb"); }
        public boolean hasGlideCacheSizeKb() { return has("glide_cache_size_kb"); }
        public long getSendingOutdatePeriodS() { return longValue("sending_outdate_period_s"); }
        public boolean hasSendingOutdatePeriodS() { return has("sending_outdate_period_s"); }
        /**
         * The three default bandwidth values are separate ints. No ordering among poor, moderate
         * and good is enforced here, so they reach callers as read.
         */
        public int getDefaultPoorBandwidth() { return integer("default_poor_bandwidth"); }
        public boolean hasDefaultPoorBandwidth() { return has("default_poor_bandwidth"); }
        public int getDefaultModerateBandwidth() { return integer("default_moderate_bandwidth"); }
        public boolean hasDefaultModerateBandwidth() { return has("default_moderate_bandwidth"); }
        public int getDefaultGoodBandwidth() { return integer("default_good_bandwidth"); }
        public boolean hasDefaultGoodBandwidth() { return has("default_good_bandwidth"); }
        public int getLocalPushPollingPeriod() { return integer("local_push_polling_period"); }
        public boolean hasLocalPushPollingPeriod() { return has("local_push_polling_period"); }
        /**
         * allowed_ads_management is read as a string, not a flag, so callers must interpret its
         * text.
         */
        public String getAllowedAdsManagement() { return string("allowed_ads_management"); }
        public boolean hasAllowedAdsManagement() { return has("allowed_ads_management"); }
        /**
         * amp_settings is wrapped in AmpConfig. It holds strings, flags and an int timeout, each
         * with a has-method.
         */
        public AmpConfig getAmpSettings() { return new AmpConfig(object("amp_settings")); }
        public boolean hasAmpSettings() { return has("amp_settings"); }
        public boolean getWebviewMixedSourcesEnabled() { return bool("webview_mixed_sources_enabled"); }
        public boolean hasWebviewMixedSourcesEnabled() { return has("webview_mixed_sources_enabled"); }
        public boolean getMoneyTransferEnabled() { return bool("money_transfer_enabled"); }
        public boolean hasMoneyTransferEnabled() { return has("money_transfer_enabled"); }
        public boolean getRadarsEnabled() { return bool("radars_enabled"); }
        public boolean hasRadarsEnabled() { return has("radars_enabled"); }
        public boolean getShopfullyEnabled() { return bool("shopfully_enabled"); }
        public boolean hasShopfullyEnabled() { return has("shopfully_enabled"); }
        /**
         * oauth_button, metathreads and metathread_to_myself are three separate objects with their
         * own view types.
         */
        public OAuthButtonConfig getOauthButton() { return new OAuthButtonConfig(object("oauth_button")); }
        public boolean hasOauthButton() { return has("oauth_button"); }
        public MetaThreadConfig getMetathreads() { return new MetaThreadConfig(object("metathreads")); }
        public boolean hasMetathreads() { return has("metathreads"); }
        public ToMyselfMetaThreadConfig getMetathreadToMyself() { return new ToMyselfMetaThreadConfig(object("metathread_to_myself")); }
        public boolean hasMetathreadToMyself() { return has("metathread_to_myself"); }
        /**
         * mass_operations, mass_operations_any_folder and mass_operations_search each get their
         * own class tree, even though their keys match. A change to one tree does not carry over
         * to the others.
         */
        public MassOperations getMassOperations() { return new MassOperations(object("mass_operations")); }
        public boolean hasMassOperations() { return has("mass_operations"); }
        public MassOperationsAnyFolder getMassOperationsAnyFolder() { return new MassOperationsAnyFolder(object("mass_operations_any_folder")); }
        public boolean hasMassOperationsAnyFolder() { return has("mass_operations_any_folder"); }
        public MassOperationsSearch getMassOperationsSearch() { return new MassOperationsSearch(object("mass_operations_search")); }
        public boolean hasMassOperationsSearch() { return has("mass_operations_search"); }
        /**
         * The three remove_after_spam keys are independent flags. None of the getters reads
         * another, so any dependency among them lives with the callers.
         */
        public boolean getRemoveAfterSpamEnabled() { return bool("remove_after_spam_enabled"); }
        public boolean hasRemoveAfterSpamEnabled() { return has("remove_after_spam_enabled"); }
        public boolean getRemoveAfterSpamGrantedByDefault() { return bool("remove_after_spam_granted_by_default"); }
        public boolean hasRemoveAfterSpamGrantedByDefault() { return has("remove_after_spam_granted_by_default"); }
        public boolean getRemoveAfterSpamNewslettersOnly() { return bool("remove_after_spam_newsletters_only"); }
        public boolean hasRemoveAfterSpamNewslettersOnly() { return has("remove_after_spam_newsletters_only"); }
        /**
         * edit_mode_tutorial holds counters, a type string and two sub-objects, so it is read one
         * or two levels below config.
         */
        public EditModeTutorial getEditModeTutorial() { return new EditModeTutorial(object("edit_mode_tutorial")); }
        public boolean hasEditModeTutorial() { return has("edit_mode_tutorial"); }
        /**
         * imap_redirect and thread_view_actions_mode are strings. Callers must interpret their
         * text, because no set of allowed values is enforced here.
         */
        public String getImapRedirect() { return string("imap_redirect"); }
        public boolean hasImapRedirect() { return has("imap_redirect"); }
        public boolean getShowCalendarThumbnailHtml() { return bool("show_calendar_thumbnail_html"); }
        public boolean hasShowCalendarThumbnailHtml() { return has("show_calendar_thumbnail_html"); }
        public boolean getRequestPhonePermissions() { return bool("request_phone_permissions"); }
        public boolean hasRequestPhonePermissions() { return has("request_phone_permissions"); }
        public String getThreadViewActionsMode() { return string("thread_view_actions_mode"); }
        public boolean hasThreadViewActionsMode() { return has("thread_view_actions_mode"); }
        /**
         * highlights, bar_actions and quick_actions_tutorial are objects, each wrapped in its own
         * view on every call.
         */
        public Highlights getHighlights() { return new Highlights(object("highlights")); }
        public boolean hasHighlights() { return has("highlights"); }
        public BarActions getBarActions() { return new BarActions(object("bar_actions")); }
        public boolean hasBarActions() { return has("bar_actions"); }
        public QuickActionsTutorial getQuickActionsTutorial() { return new QuickActionsTutorial(object("quick_actions_tutorial")); }
        public boolean hasQuickActionsTutorial() { return has("quick_actions_tutorial"); }
        public boolean getNotificationFilterEnabled() { return bool("notification_filter_enabled"); }
        public boolean hasNotificationFilterEnabled() { return has("notification_filter_enabled"); }
        /**
         * The attachment limit values and shrink_soft_mode_period_in_days are ints, returned
         * without any range check.
         */
        public int getShrinkAttachmentsLimitSizeMb() { return integer("shrink_attachments_limit_size_mb"); }
        public boolean hasShrinkAttachmentsLimitSizeMb() { return has("shrink_attachments_limit_size_mb"); }
        public int getPrefetchAttachmentsLimitSizeMb() { return integer("prefetch_attachments_limit_size_mb"); }
        public boolean hasPrefetchAttachmentsLimitSizeMb() { return has("prefetch_attachments_limit_size_mb"); }
        public int getShrinkSoftModePeriodInDays() { return integer("shrink_soft_mode_period_in_days"); }
        public boolean hasShrinkSoftModePeriodInDays() { return has("shrink_soft_mode_period_in_days"); }
        public boolean getMailCloudSectionEnabled() { return bool("mail_cloud_section_enabled"); }
        public boolean hasMailCloudSectionEnabled() { return has("mail_cloud_section_enabled"); }
        public int getCloudSpaceSyncPeriodInSeconds() { return integer("cloud_space_sync_period_in_seconds"); }
        public boolean hasCloudSpaceSyncPeriodInSeconds() { return has("cloud_space_sync_period_in_seconds"); }
        /**
         * These block getters follow the same rule: a new view around object(key) on each call,
         * with the paired has-method as the presence check.
         */
        public NotificationFilterPromo getNotificationFilterPromo() { return new NotificationFilterPromo(object("notification_filter_promo")); }
        public boolean hasNotificationFilterPromo() { return has("notification_filter_promo"); }
        public boolean getLibverifyPushesPassEnabled() { return bool("libverify_pushes_pass_enabled"); }
        public boolean hasLibverifyPushesPassEnabled() { return has("libverify_pushes_pass_enabled"); }
        public ImportantLetterReminder getImportantLetterReminder() { return new ImportantLetterReminder(object("important_letter_reminder")); }
        public boolean hasImportantLetterReminder() { return has("important_letter_reminder"); }
        public MenuItemPromo getMenuItemPromo() { return new MenuItemPromo(object("menu_item_promo")); }
        public boolean hasMenuItemPromo() { return has("menu_item_promo"); }
        public BonusOffline getBonusOffline() { return new BonusOffline(object("bonus_offline")); }
        public boolean hasBonusOffline() { return has("bonus_offline"); }
        public SenderKarmaSettings getSenderKarmaSettings() { return new SenderKarmaSettings(object("sender_karma_settings")); }
        public boolean hasSenderKarmaSettings() { return has("sender_karma_settings"); }
        public AppUpdate getAppUpdate() { return new AppUpdate(object("app_update")); }
        public boolean hasAppUpdate() { return has("app_update"); }
        /**
         * The remaining scalar keys are flags at this level with has-methods, apart from the last
         * three getters of Config.
         */
        public boolean getMapPlateEnabled() { return bool("map_plate_enabled"); }
        public boolean hasMapPlateEnabled() { return has("map_plate_enabled"); }
        public boolean getUseJsonLd() { return bool("use_json_ld"); }
        public boolean hasUseJsonLd() { return has("use_json_ld"); }
        public WelcomeLoginScreen getWelcomeLoginScreen() { return new WelcomeLoginScreen(object("welcome_login_screen")); }
        public boolean hasWelcomeLoginScreen() { return has("welcome_login_screen"); }
        public boolean getThirdPartyCookiesEnabled() { return bool("third_party_cookies_enabled"); }
        public boolean hasThirdPartyCookiesEnabled() { return has("third_party_cookies_enabled"); }
        public LeelooDesign getLeelooDesign() { return new LeelooDesign(object("leeloo_design")); }
        public boolean hasLeelooDesign() { return has("leeloo_design"); }
        public boolean getAppCenterEnabled() { return bool("app_center_enabled"); }
        public boolean hasAppCenterEnabled() { return has("app_center_enabled"); }
        public boolean getHockeyAppEnabled() { return bool("hockey_app_enabled"); }
        public boolean hasHockeyAppEnabled() { return has("hockey_app_enabled"); }
        public boolean getAliasesEnabled() { return bool("aliases_enabled"); }
        public boolean hasAliasesEnabled() { return has("aliases_enabled"); }
        public EmailToMyselfSuggestions getEmailToMyselfSuggestions() { return new EmailToMyselfSuggestions(object("email_to_myself_suggestions")); }
        public boolean hasEmailToMyselfSuggestions() { return has("email_to_myself_suggestions"); }
        public boolean getWebviewDomStorageEnabled() { return bool("webview_dom_storage_enabled"); }
        public boolean hasWebviewDomStorageEnabled() { return has("webview_dom_storage_enabled"); }
        public NewEmailPopup getNewEmailPopup() { return new NewEmailPopup(object("new_email_popup")); }
        public boolean hasNewEmailPopup() { return has("new_email_popup"); }
        /**
         * order_details_enabled and data_manager_load_enabled have no has-methods. Through this
         * class, an absent key cannot be told apart from one set to false.
         */
        public boolean getOrderDetailsEnabled() { return bool("order_details_enabled"); }
        public boolean getDataManagerLoadEnabled() { return bool("data_manager_load_enabled"); }
        /**
         * A list read through the inherited list helper with no has-method. Callers cannot tell an
         * absent key from an empty array through this class.
         */
        public List<String> getPayFromLetterPlates() { return list("pay_from_letter_plates"); }

        /**
         * webview_event holds a flag and a regex held as a string. Compiling the pattern and
         * handling a bad one are left to callers, since no Pattern is built here.
         */
        public static class WebviewEvent extends JsonDTO {
            WebviewEvent(JSONObject json) {
                super(json);
            }

            public boolean getLoggingEnabled() { return bool("logging_enabled"); }
            public boolean hasLoggingEnabled() { return has("logging_enabled"); }
            public String getAnalyticsRegex() { return string("analytics_regex"); }
            public boolean hasAnalyticsRegex() { return has("analytics_regex"); }
        }

        /**
         * View of message_from_shortcut_config: a subject string plus the nested snackbar_config
         * object.
         */
        public static class MessageFromShortcutConfig extends JsonDTO {
            MessageFromShortcutConfig(JSONObject json) {
                super(json);
            }

            public String getSubject() { return string("subject"); }
            public boolean hasSubject() { return has("subject"); }
            public SnackbarConfig getSnackbarConfig() { return new SnackbarConfig(object("snackbar_config")); }
            public boolean hasSnackbarConfig() { return has("snackbar_config"); }

            /**
             * Third level below the root config object. Its three keys are read relative to
             * snackbar_config only.
             */
            public static class SnackbarConfig extends JsonDTO {
                SnackbarConfig(JSONObject json) {
                    super(json);
                }

                public boolean getNeedAskBeforeInsertTextFromClipboard() { return bool("need_ask_before_insert_text_from_clipboard"); }
                public boolean hasNeedAskBeforeInsertTextFromClipboard() { return has("need_ask_before_insert_text_from_clipboard"); }
                public boolean getNeedShowSnackbar() { return bool("need_show_snackbar"); }
                public boolean hasNeedShowSnackbar() { return has("need_show_snackbar"); }
                public String getTextForSnackbar() { return string("text_for_snackbar"); }
                public boolean hasTextForSnackbar() { return has("text_for_snackbar"); }
            }
        }

        /**
         * prebid holds an enabled flag and two config id strings. Each id is returned as read,
         * with no check that it is non-empty.
         */
        public static class Prebid extends JsonDTO {
            Prebid(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public String getBannerConfigId() { return string("banner_config_id"); }
            public boolean hasBannerConfigId() { return has("banner_config_id"); }
            public String getInterstitialConfigId() { return string("interstitial_config_id"); }
            public boolean hasInterstitialConfigId() { return has("interstitial_config_id"); }
        }

        /**
         * Reads enabled, link_url and api_url from the clicker object. The two URLs are
         * independent plain strings.
         */
        public static class ClickerConfig extends JsonDTO {
            ClickerConfig(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public String getLinkUrl() { return string("link_url"); }
            public boolean hasLinkUrl() { return has("link_url"); }
            public String getApiUrl() { return string("api_url"); }
            public boolean hasApiUrl() { return has("api_url"); }
        }

        /**
         * Holds dark_theme_enabled, auto_enabled and default_state. default_state is a string, so
         * the set of valid states is defined by callers, not here.
         */
        public static class DarkTheme extends JsonDTO {
            DarkTheme(JSONObject json) {
                super(json);
            }

            public boolean getDarkThemeEnabled() { return bool("dark_theme_enabled"); }
            public boolean hasDarkThemeEnabled() { return has("dark_theme_enabled"); }
            public boolean getAutoEnabled() { return bool("auto_enabled"); }
            public boolean hasAutoEnabled() { return has("auto_enabled"); }
            public String getDefaultState() { return string("default_state"); }
            public boolean hasDefaultState() { return has("default_state"); }
        }

        /**
         * Holds one enabled flag. The key enabled is read relative to order_status, so it does not
         * clash with the same key name in other blocks.
         */
        public static class OrderStatus extends JsonDTO {
            OrderStatus(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
        }

        /**
         * Two flags and two ints. minimum_delay and max_show_limit are returned without any range
         * check.
         */
        public static class RestoreAuthFlowConfig extends JsonDTO {
            RestoreAuthFlowConfig(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public int getMinimumDelay() { return integer("minimum_delay"); }
            public boolean hasMinimumDelay() { return has("minimum_delay"); }
            public boolean getForceServiceChooser() { return bool("force_service_chooser"); }
            public boolean hasForceServiceChooser() { return has("force_service_chooser"); }
            public int getMaxShowLimit() { return integer("max_show_limit"); }
            public boolean hasMaxShowLimit() { return has("max_show_limit"); }
        }

        /**
         * The three sender and plate lists have no has-methods, so only the scalar values can be
         * tested for presence.
         */
        public static class MailsListPaymentPlates extends JsonDTO {
            MailsListPaymentPlates(JSONObject json) {
                super(json);
            }

            public boolean getPreviewImageEnabled() { return bool("preview_image_enabled"); }
            public boolean hasPreviewImageEnabled() { return has("preview_image_enabled"); }
            public boolean getMapEnabled() { return bool("map_enabled"); }
            public boolean hasMapEnabled() { return has("map_enabled"); }
            public int getMapZoom() { return integer("map_zoom"); }
            public boolean hasMapZoom() { return has("map_zoom"); }
            public String getMapUrl() { return string("map_url"); }
            public boolean hasMapUrl() { return has("map_url"); }
            /**
             * List getters in this block read string arrays through the inherited list helper.
             * enabled_plates, allowed_senders and blocked_senders are separate keys with no
             * interplay here.
             */
            public List<String> getEnabledPlates() { return list("enabled_plates"); }
            public List<String> getAllowedSenders() { return list("allowed_senders"); }
            public List<String> getBlockedSenders() { return list("blocked_senders"); }
        }

        /**
         * View of notification_smart_replies. Retry values are ints while send_delay is a long, so
         * callers combining them should widen to long.
         */
        public static class NotificationSmartReplies extends JsonDTO {
            NotificationSmartReplies(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public boolean getMarkReadEnabled() { return bool("mark_read_enabled"); }
            public boolean hasMarkReadEnabled() { return has("mark_read_enabled"); }
            public String getActionOnSelect() { return string("action_on_select"); }
            public boolean hasActionOnSelect() { return has("action_on_select"); }
            public int getRetriesAmountLimit() { return integer("retries_amount_limit"); }
            public boolean hasRetriesAmountLimit() { return has("retries_amount_limit"); }
            public int getRetryDelay() { return integer("retry_delay"); }
            public boolean hasRetryDelay() { return has("retry_delay"); }
            public long getSendDelay() { return longValue("send_delay"); }
            public boolean hasSendDelay() { return has("send_delay"); }
        }

        /**
         * Two int thresholds, two flags and a forbidden key list. Only the thresholds can be
         * tested for presence.
         */
        public static class TechStats extends JsonDTO {
            TechStats(JSONObject json) {
                super(json);
            }

            public int getActivityBundleConsiderableSize() { return integer("activity_bundle_considerable_size"); }
            public boolean hasActivityBundleConsiderableSize() { return has("activity_bundle_considerable_size"); }
            public int getFragmentBundleConsiderableSize() { return integer("fragment_bundle_considerable_size"); }
            public boolean hasFragmentBundleConsiderableSize() { return has("fragment_bundle_considerable_size"); }
            public boolean getBundleStatEnabled() { return bool("bundle_stat_enabled"); }
            public boolean getFragmentsStatEnabled() { return bool("fragments_stat_enabled"); }
            public List<String> getForbiddenKeys() { return list("forbidden_keys"); }
        }

        /**
         * View of auth_flow. It holds its own flags and strings, three nested objects, and
         * oauth_settings_version, which is read as a long with no has-method.
         */
        public static class AuthFlow extends JsonDTO {
            AuthFlow(JSONObject json) {
                super(json);
            }

            public TwoStepAuth getTwoStepAuth() { return new TwoStepAuth(object("two_step_auth")); }
            public boolean hasTwoStepAuth() { return has("two_step_auth"); }
            public boolean getEmailServicesLocaleIndependentEnabled() { return bool("email_services_locale_independent_enabled"); }
            public boolean hasEmailServicesLocaleIndependentEnabled() { return has("email_services_locale_independent_enabled"); }
            public boolean getCodeAuthEnabled() { return bool("code_auth_enabled"); }
            public boolean hasCodeAuthEnabled() { return has("code_auth_enabled"); }
            /**
             * code_auth_url is read here from auth_flow, while two_step_auth has its own
             * immediate_code_auth_url. The two are separate keys.
             */
            public String getCodeAuthUrl() { return string("code_auth_url"); }
            public boolean hasCodeAuthUrl() { return has("code_auth_url"); }
            public boolean getOauthEnabled() { return bool("oauth_enabled"); }
            public boolean hasOauthEnabled() { return has("oauth_enabled"); }
            public boolean getRefreshTokenUpdateAllowed() { return bool("refresh_token_update_allowed"); }
            public boolean hasRefreshTokenUpdateAllowed() { return has("refresh_token_update_allowed"); }
            /**
             * Both suppress settings are strings, not flags. Their text is passed to callers
             * unchanged.
             */
            public String getNewLoginsSuppressOauth() { return string("new_logins_suppress_oauth"); }
            public boolean hasNewLoginsSuppressOauth() { return has("new_logins_suppress_oauth"); }
            public String getExistingLoginsSuppressOauth() { return string("existing_logins_suppress_oauth"); }
            public boolean hasExistingLoginsSuppressOauth() { return has("existing_logins_suppress_oauth"); }
            public Smartlock getSmartlock() { return new Smartlock(object("smartlock")); }
            public boolean hasSmartlock() { return has("smartlock"); }
            public AccountManager getAccountManager() { return new AccountManager(object("account_manager")); }
            public boolean hasAccountManager() { return has("account_manager"); }
            /**
             * No has-method accompanies this long, so an absent version cannot be told apart
             * through this class.
             */
            public long getOauthSettingsVersion() { return longValue("oauth_settings_version"); }

            /**
             * two_step_auth also has a code_auth_enabled key, separate from the one on AuthFlow.
             * Which one a caller reads depends on which view it calls.
             */
            public static class TwoStepAuth extends JsonDTO {
                TwoStepAuth(JSONObject json) {
                    super(json);
                }

                public boolean getSkipDomainChooser() { return bool("skip_domain_chooser"); }
                public boolean hasSkipDomainChooser() { return has("skip_domain_chooser"); }
                public boolean getEnabled() { return bool("enabled"); }
                public boolean hasEnabled() { return has("enabled"); }
                public String getEnterBtnPosition() { return string("enter_btn_position"); }
                public boolean hasEnterBtnPosition() { return has("enter_btn_position"); }
                public boolean getImmediateCodeAuthEnabled() { return bool("immediate_code_auth_enabled"); }
                public boolean hasImmediateCodeAuthEnabled() { return has("immediate_code_auth_enabled"); }
                public boolean getCodeAuthEnabled() { return bool("code_auth_enabled"); }
                public boolean hasCodeAuthEnabled() { return has("code_auth_enabled"); }
                public String getImmediateCodeAuthUrl() { return string("immediate_code_auth_url"); }
                public boolean hasImmediateCodeAuthUrl() { return has("immediate_code_auth_url"); }
                public boolean getUseProviderInfo() { return bool("use_provider_info"); }
                public boolean hasUseProviderInfo() { return has("use_provider_info"); }
                /**
                 * These last three flags have no has-methods, so presence cannot be checked for
                 * them through this class.
                 */
                public boolean getRegistrationInsteadOfRestoreEnabled() { return bool("registration_instead_of_restore_enabled"); }
                public boolean getSmsRestoreEnabled() { return bool("sms_restore_enabled"); }
                public boolean getLoginFlowEnabled() { return bool("login_flow_enabled"); }
            }

            /**
             * Reads the key enable, not enabled as most blocks do. Using the wrong spelling in the
             * JSON leaves the flag unread.
             */
            public static class Smartlock extends JsonDTO {
                Smartlock(JSONObject json) {
                    super(json);
                }

                public boolean getEnable() { return bool("enable"); }
                public boolean hasEnable() { return has("enable"); }
            }

            /**
             * account_manager follows the same shape as smartlock: a single enable key. It is read
             * relative to its own object.
             */
            public static class AccountManager extends JsonDTO {
                AccountManager(JSONObject json) {
                    super(json);
                }

                public boolean getEnable() { return bool("enable"); }
                public boolean hasEnable() { return has("enable"); }
            }
        }

        /**
         * Holds a single overridden flag.
         */
        public static class Resources extends JsonDTO {
            Resources(JSONObject json) {
                super(json);
            }

            public boolean getOverridden() { return bool("overridden"); }
            public boolean hasOverridden() { return has("overridden"); }
        }

        /**
         * url is a string with no validation. enabled_in_account_menu is an independent flag.
         */
        public static class PaymentCenterSettings extends JsonDTO {
            PaymentCenterSettings(JSONObject json) {
                super(json);
            }

            public String getUrl() { return string("url"); }
            public boolean hasUrl() { return has("url"); }
            public boolean getEnabledInAccountMenu() { return bool("enabled_in_account_menu"); }
            public boolean hasEnabledInAccountMenu() { return has("enabled_in_account_menu"); }
        }

        /**
         * Holds a single allow_filter_creation flag.
         */
        public static class ChangeCategoryConfig extends JsonDTO {
            ChangeCategoryConfig(JSONObject json) {
                super(json);
            }

            public boolean getAllowFilterCreation() { return bool("allow_filter_creation"); }
            public boolean hasAllowFilterCreation() { return has("allow_filter_creation"); }
        }

        /**
         * schedule holds the schedule_send flag, a default_tab string and an int delay, returned
         * without a range check.
         */
        public static class ScheduleSendConfig extends JsonDTO {
            ScheduleSendConfig(JSONObject json) {
                super(json);
            }

            public boolean getScheduleSend() { return bool("schedule_send"); }
            public boolean hasScheduleSend() { return has("schedule_send"); }
            public String getDefaultTab() { return string("default_tab"); }
            public boolean hasDefaultTab() { return has("default_tab"); }
            public int getDelay() { return integer("delay"); }
            public boolean hasDelay() { return has("delay"); }
        }

        /**
         * Every value in app_sync is read as an int, so callers must give the numbers their
         * meaning, since none is checked here.
         */
        public static class AppSyncConfig extends JsonDTO {
            AppSyncConfig(JSONObject json) {
                super(json);
            }

            public int getMetaThreadOption() { return integer("meta_thread_option"); }
            public boolean hasMetaThreadOption() { return has("meta_thread_option"); }
            public int getMailCheck() { return integer("mail_check"); }
            public boolean hasMailCheck() { return has("mail_check"); }
            public int getHelpers() { return integer("helpers"); }
            public boolean hasHelpers() { return has("helpers"); }
            public int getSecurity() { return integer("security"); }
            public boolean hasSecurity() { return has("security"); }
            public int getFilters() { return integer("filters"); }
            public boolean hasFilters() { return has("filters"); }
            public int getAliases() { return integer("aliases"); }
            public boolean hasAliases() { return has("aliases"); }
        }

        /**
         * All four values are strings, including the date, which is not parsed here.
         */
        public static class LicenseAgreement extends JsonDTO {
            LicenseAgreement(JSONObject json) {
                super(json);
            }

            public String getAgreementDate() { return string("agreement_date"); }
            public boolean hasAgreementDate() { return has("agreement_date"); }
            public String getPrivacyPolicyUrl() { return string("privacy_policy_url"); }
            public boolean hasPrivacyPolicyUrl() { return has("privacy_policy_url"); }
            public String getTermsOfUseUrl() { return string("terms_of_use_url"); }
            public boolean hasTermsOfUseUrl() { return has("terms_of_use_url"); }
            public String getChangesHighLevelSummaryUrl() { return string("changes_high_level_summary_url"); }
            public boolean hasChangesHighLevelSummaryUrl() { return has("changes_high_level_summary_url"); }
        }

        /**
         * amp_settings values: enabled and debug flags, three strings for the source and hosts, an
         * int timeout and a log tag string.
         */
        public static class AmpConfig extends JsonDTO {
            AmpConfig(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public String getIframeSrc() { return string("iframe_src"); }
            public boolean hasIframeSrc() { return has("iframe_src"); }
            public String getCdnHost() { return string("cdn_host"); }
            public boolean hasCdnHost() { return has("cdn_host"); }
            public String getProxyHost() { return string("proxy_host"); }
            public boolean hasProxyHost() { return has("proxy_host"); }
            public boolean getDebug() { return bool("debug"); }
            public boolean hasDebug() { return has("debug"); }
            public int getTimeout() { return integer("timeout"); }
            public boolean hasTimeout() { return has("timeout"); }
            public String getViewerLogTag() { return string("viewer_log_tag"); }
            public boolean hasViewerLogTag() { return has("viewer_log_tag"); }
        }

        /**
         * Two flags that affect how the button shows user details.
         */
        public static class OAuthButtonConfig extends JsonDTO {
            OAuthButtonConfig(JSONObject json) {
                super(json);
            }

            public boolean getShowEmail() { return bool("show_email"); }
            public boolean hasShowEmail() { return has("show_email"); }
            public boolean getShowUserInfoMultipleAccounts() { return bool("show_user_info_multiple_accounts"); }
            public boolean hasShowUserInfoMultipleAccounts() { return has("show_user_info_multiple_accounts"); }
        }

        /**
         * metathreads holds four flags and a nested status object, so status values are read two
         * levels below config.
         */
        public static class MetaThreadConfig extends JsonDTO {
            MetaThreadConfig(JSONObject json) {
                super(json);
            }

            public boolean getShowSubject() { return bool("show_subject"); }
            public boolean hasShowSubject() { return has("show_subject"); }
            public Status getStatus() { return new Status(object("status")); }
            public boolean hasStatus() { return has("status"); }
            public boolean getShowNewCounter() { return bool("show_new_counter"); }
            public boolean hasShowNewCounter() { return has("show_new_counter"); }
            public boolean getBoldDomainsEnabled() { return bool("bold_domains_enabled"); }
            public boolean hasBoldDomainsEnabled() { return has("bold_domains_enabled"); }
            public boolean getUndoEnabled() { return bool("undo_enabled"); }
            public boolean hasUndoEnabled() { return has("undo_enabled"); }

            /**
             * Each status value is a string, not a flag. force_enabled, force_disabled,
             * use_ui_flag and default_policy are separate keys, and choosing among them is done by
             * callers.
             */
            public static class Status extends JsonDTO {
                Status(JSONObject json) {
                    super(json);
                }

                public String getForceEnabled() { return string("force_enabled"); }
                public boolean hasForceEnabled() { return has("force_enabled"); }
                public String getForceDisabled() { return string("force_disabled"); }
                public boolean hasForceDisabled() { return has("force_disabled"); }
                public String getUseUiFlag() { return string("use_ui_flag"); }
                public boolean hasUseUiFlag() { return has("use_ui_flag"); }
                public String getDefaultPolicy() { return string("default_policy"); }
                public boolean hasDefaultPolicy() { return has("default_policy"); }
            }
        }

        /**
         * metathread_to_myself holds a flag and two int limits, returned as read with no range
         * check.
         */
        public static class ToMyselfMetaThreadConfig extends JsonDTO {
            ToMyselfMetaThreadConfig(JSONObject json) {
                super(json);
            }

            public boolean getEnabledInSettings() { return bool("enabled_in_settings"); }
            public boolean hasEnabledInSettings() { return has("enabled_in_settings"); }
            public int getSubjectLimitInSymbols() { return integer("subject_limit_in_symbols"); }
            public boolean hasSubjectLimitInSymbols() { return has("subject_limit_in_symbols"); }
            public int getSubjectsMaxLines() { return integer("subjects_max_lines"); }
            public boolean hasSubjectsMaxLines() { return has("subjects_max_lines"); }
        }

        /**
         * mass_operations holds an enabled flag and an actions object, which in turn splits into
         * has_unread_mail and no_unread_mail.
         */
        public static class MassOperations extends JsonDTO {
            MassOperations(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public Actions getActions() { return new Actions(object("actions")); }
            public boolean hasActions() { return has("actions"); }

            /**
             * Splits the actions into two objects keyed has_unread_mail and no_unread_mail. Each
             * holds a single main string.
             */
            public static class Actions extends JsonDTO {
                Actions(JSONObject json) {
                    super(json);
                }

                public HasUnreadMail getHasUnreadMail() { return new HasUnreadMail(object("has_unread_mail")); }
                public boolean hasHasUnreadMail() { return has("has_unread_mail"); }
                public NoUnreadMail getNoUnreadMail() { return new NoUnreadMail(object("no_unread_mail")); }
                public boolean hasNoUnreadMail() { return has("no_unread_mail"); }

                /**
                 * Holds the main string used when unread mail is present.
                 */
                public static class HasUnreadMail extends JsonDTO {
                    HasUnreadMail(JSONObject json) {
                        super(json);
                    }

                    public String getMain() { return string("main"); }
                    public boolean hasMain() { return has("main"); }
                }

                /**
                 * Same key as HasUnreadMail, read from the no_unread_mail object instead.
                 */
                public static class NoUnreadMail extends JsonDTO {
                    NoUnreadMail(JSONObject json) {
                        super(json);
                    }

                    public String getMain() { return string("main"); }
                    public boolean hasMain() { return has("main"); }
                }
            }
        }

        /**
         * Same shape as MassOperations, read from mass_operations_any_folder with its own classes.
         * Edits to one tree do not change the other.
         */
        public static class MassOperationsAnyFolder extends JsonDTO {
            MassOperationsAnyFolder(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public AnyFolderActions getActions() { return new AnyFolderActions(object("actions")); }
            public boolean hasActions() { return has("actions"); }

            /**
             * Mirrors Actions key for key, but its views are distinct types, so values from the
             * two trees never mix.
             */
            public static class AnyFolderActions extends JsonDTO {
                AnyFolderActions(JSONObject json) {
                    super(json);
                }

                public AnyFolderHasUnreadMail getHasUnreadMail() { return new AnyFolderHasUnreadMail(object("has_unread_mail")); }
                public boolean hasHasUnreadMail() { return has("has_unread_mail"); }
                public AnyFolderNoUnreadMail getNoUnreadMail() { return new AnyFolderNoUnreadMail(object("no_unread_mail")); }
                public boolean hasNoUnreadMail() { return has("no_unread_mail"); }

                /**
                 * Holds the main string of the any-folder has_unread_mail object.
                 */
                public static class AnyFolderHasUnreadMail extends JsonDTO {
                    AnyFolderHasUnreadMail(JSONObject json) {
                        super(json);
                    }

                    public String getMain() { return string("main"); }
                    public boolean hasMain() { return has("main"); }
                }

                /**
                 * Holds the main string of the any-folder no_unread_mail object.
                 */
                public static class AnyFolderNoUnreadMail extends JsonDTO {
                    AnyFolderNoUnreadMail(JSONObject json) {
                        super(json);
                    }

                    public String getMain() { return string("main"); }
                    public boolean hasMain() { return has("main"); }
                }
            }
        }

        /**
         * Third copy of the mass operation shape, read from mass_operations_search.
         */
        public static class MassOperationsSearch extends JsonDTO {
            MassOperationsSearch(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public SearchActions getActions() { return new SearchActions(object("actions")); }
            public boolean hasActions() { return has("actions"); }

            /**
             * Mirrors the other two action views with its own search-specific types.
             */
            public static class SearchActions extends JsonDTO {
                SearchActions(JSONObject json) {
                    super(json);
                }

                public SearchHasUnreadMail getHasUnreadMail() { return new SearchHasUnreadMail(object("has_unread_mail")); }
                public boolean hasHasUnreadMail() { return has("has_unread_mail"); }
                public SearchNoUnreadMail getNoUnreadMail() { return new SearchNoUnreadMail(object("no_unread_mail")); }
                public boolean hasNoUnreadMail() { return has("no_unread_mail"); }

                /**
                 * Holds the main string of the search has_unread_mail object.
                 */
                public static class SearchHasUnreadMail extends JsonDTO {
                    SearchHasUnreadMail(JSONObject json) {
                        super(json);
                    }

                    public String getMain() { return string("main"); }
                    public boolean hasMain() { return has("main"); }
                }

                /**
                 * Holds the main string of the search no_unread_mail object.
                 */
                public static class SearchNoUnreadMail extends JsonDTO {
                    SearchNoUnreadMail(JSONObject json) {
                        super(json);
                    }

                    public String getMain() { return string("main"); }
                    public boolean hasMain() { return has("main"); }
                }
            }
        }

        /**
         * Four launch-count thresholds are ints, returned as read, so zero or negative counts pass
         * through. A type string and two sub-objects complete the block.
         */
        public static class EditModeTutorial extends JsonDTO {
            EditModeTutorial(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            /**
             * The first and second showing thresholds are separate keys. No ordering between them
             * is enforced here.
             */
            public int getMinLaunchesBeforeFirstShowing() { return integer("min_launches_before_first_showing"); }
            public boolean hasMinLaunchesBeforeFirstShowing() { return has("min_launches_before_first_showing"); }
            public int getMinLaunchesBeforeSecondShowing() { return integer("min_launches_before_second_showing"); }
            public boolean hasMinLaunchesBeforeSecondShowing() { return has("min_launches_before_second_showing"); }
            public int getMinLaunchesWithoutUserInteractionBeforeFirstShowing() { return integer("min_launches_without_user_interaction_before_first_showing"); }
            public boolean hasMinLaunchesWithoutUserInteractionBeforeFirstShowing() { return has("min_launches_without_user_interaction_before_first_showing"); }
            public int getMinLaunchesWithoutUserInteractionBeforeSecondShowing() { return integer("min_launches_without_user_interaction_before_second_showing"); }
            public boolean hasMinLaunchesWithoutUserInteractionBeforeSecondShowing() { return has("min_launches_without_user_interaction_before_second_showing"); }
            public String getEditModeTutorialType() { return string("edit_mode_tutorial_type"); }
            public boolean hasEditModeTutorialType() { return has("edit_mode_tutorial_type"); }
            public EditModeTutorialSlide getEditModeTutorialSlide() { return new EditModeTutorialSlide(object("edit_mode_tutorial_slide")); }
            public boolean hasEditModeTutorialSlide() { return has("edit_mode_tutorial_slide"); }
            public EditModeTutorialList getEditModeTutorialList() { return new EditModeTutorialList(object("edit_mode_tutorial_list")); }
            public boolean hasEditModeTutorialList() { return has("edit_mode_tutorial_list"); }

            /**
             * Three flags for the slide variant. Each key repeats the full slide phrase and is
             * matched exactly.
             */
            public static class EditModeTutorialSlide extends JsonDTO {
                EditModeTutorialSlide(JSONObject json) {
                    super(json);
                }

                public boolean getAddPulsarOnEditModeTutorialSlide() { return bool("add_pulsar_on_edit_mode_tutorial_slide"); }
                public boolean hasAddPulsarOnEditModeTutorialSlide() { return has("add_pulsar_on_edit_mode_tutorial_slide"); }
                public boolean getAddCloseOnEditModeTutorialSlide() { return bool("add_close_on_edit_mode_tutorial_slide"); }
                public boolean hasAddCloseOnEditModeTutorialSlide() { return has("add_close_on_edit_mode_tutorial_slide"); }
                public boolean getCloseOnClickEverywhereInEditModeTutorialSlide() { return bool("close_on_click_everywhere_in_edit_mode_tutorial_slide"); }
                public boolean hasCloseOnClickEverywhereInEditModeTutorialSlide() { return has("close_on_click_everywhere_in_edit_mode_tutorial_slide"); }
            }

            /**
             * Holds a single animation_type string, interpreted by callers.
             */
            public static class EditModeTutorialList extends JsonDTO {
                EditModeTutorialList(JSONObject json) {
                    super(json);
                }

                public String getAnimationType() { return string("animation_type"); }
                public boolean hasAnimationType() { return has("animation_type"); }
            }
        }

        /**
         * highlights mixes two strings and three flags. feature_name and highlight_settings_item
         * are plain text.
         */
        public static class Highlights extends JsonDTO {
            Highlights(JSONObject json) {
                super(json);
            }

            public String getFeatureName() { return string("feature_name"); }
            public boolean hasFeatureName() { return has("feature_name"); }
            public boolean getHighlightSettingsButton() { return bool("highlight_settings_button"); }
            public boolean hasHighlightSettingsButton() { return has("highlight_settings_button"); }
            public boolean getHighlightToolbarCounter() { return bool("highlight_toolbar_counter"); }
            public boolean hasHighlightToolbarCounter() { return has("highlight_toolbar_counter"); }
            public String getHighlightSettingsItem() { return string("highlight_settings_item"); }
            public boolean hasHighlightSettingsItem() { return has("highlight_settings_item"); }
            public boolean getGoStraightToHighlightedItem() { return bool("go_straight_to_highlighted_item"); }
            public boolean hasGoStraightToHighlightedItem() { return has("go_straight_to_highlighted_item"); }
        }

        /**
         * bar_actions holds one nested object, messages_in_thread.
         */
        public static class BarActions extends JsonDTO {
            BarActions(JSONObject json) {
                super(json);
            }

            public MessagesInThread getMessagesInThread() { return new MessagesInThread(object("messages_in_thread")); }
            public boolean hasMessagesInThread() { return has("messages_in_thread"); }

            /**
             * Declares no getters. The view only wraps the messages_in_thread object, and its
             * presence is reported by hasMessagesInThread on BarActions.
             */
            public static class MessagesInThread extends JsonDTO {
                MessagesInThread(JSONObject json) {
                    super(json);
                }
            }
        }

        /**
         * An enabled flag, an int start_counter and a design name string.
         */
        public static class QuickActionsTutorial extends JsonDTO {
            QuickActionsTutorial(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public int getStartCounter() { return integer("start_counter"); }
            public boolean hasStartCounter() { return has("start_counter"); }
            public String getTutorialDesignName() { return string("tutorial_design_name"); }
            public boolean hasTutorialDesignName() { return has("tutorial_design_name"); }
        }

        /**
         * Two ints limit the promo. Neither is range-checked here.
         */
        public static class NotificationFilterPromo extends JsonDTO {
            NotificationFilterPromo(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public int getMaxImpressions() { return integer("max_impressions"); }
            public boolean hasMaxImpressions() { return has("max_impressions"); }
            public int getPeriodInDays() { return integer("period_in_days"); }
            public boolean hasPeriodInDays() { return has("period_in_days"); }
        }

        /**
         * Reads morning, afternoon and evening as ints along with offset values. No relation among
         * them is checked, so an evening smaller than morning would be returned as is.
         */
        public static class ImportantLetterReminder extends JsonDTO {
            ImportantLetterReminder(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public int getMorning() { return integer("morning"); }
            public boolean hasMorning() { return has("morning"); }
            public int getAfternoon() { return integer("afternoon"); }
            public boolean hasAfternoon() { return has("afternoon"); }
            public int getEvening() { return integer("evening"); }
            public boolean hasEvening() { return has("evening"); }
            public int getDiffInMinutes() { return integer("diff_in_minutes"); }
            public boolean hasDiffInMinutes() { return has("diff_in_minutes"); }
            public int getMinTimeInMinutes() { return integer("min_time_in_minutes"); }
            public boolean hasMinTimeInMinutes() { return has("min_time_in_minutes"); }
            public int getDefaultCustomOffset() { return integer("default_custom_offset"); }
            public boolean hasDefaultCustomOffset() { return has("default_custom_offset"); }
        }

        /**
         * item_id and level are both strings, interpreted by callers.
         */
        public static class MenuItemPromo extends JsonDTO {
            MenuItemPromo(JSONObject json) {
                super(json);
            }

            public String getItemId() { return string("item_id"); }
            public boolean hasItemId() { return has("item_id"); }
            public String getLevel() { return string("level"); }
            public boolean hasLevel() { return has("level"); }
        }

        /**
         * Four flags, an int sync period and two URL strings, none of them validated here.
         */
        public static class BonusOffline extends JsonDTO {
            BonusOffline(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public boolean getPromoInToolbarEnabled() { return bool("promo_in_toolbar_enabled"); }
            public boolean hasPromoInToolbarEnabled() { return has("promo_in_toolbar_enabled"); }
            public boolean getPromoButtonNewEnabled() { return bool("promo_button_new_enabled"); }
            public boolean hasPromoButtonNewEnabled() { return has("promo_button_new_enabled"); }
            public boolean getPromoStarInSidebarEnabled() { return bool("promo_star_in_sidebar_enabled"); }
            public boolean hasPromoStarInSidebarEnabled() { return has("promo_star_in_sidebar_enabled"); }
            public int getSyncPeriodInDays() { return integer("sync_period_in_days"); }
            public boolean hasSyncPeriodInDays() { return has("sync_period_in_days"); }
            public String getTermsOfAgreementUrl() { return string("terms_of_agreement_url"); }
            public boolean hasTermsOfAgreementUrl() { return has("terms_of_agreement_url"); }
            public String getFeedbackUrl() { return string("feedback_url"); }
            public boolean hasFeedbackUrl() { return has("feedback_url"); }
        }

        /**
         * Two ints from sender_karma_settings, returned without range checks.
         */
        public static class SenderKarmaSettings extends JsonDTO {
            SenderKarmaSettings(JSONObject json) {
                super(json);
            }

            public int getPeriod() { return integer("period"); }
            public boolean hasPeriod() { return has("period"); }
            public int getRecognizableDeleteActionsAmount() { return integer("recognizable_delete_actions_amount"); }
            public boolean hasRecognizableDeleteActionsAmount() { return has("recognizable_delete_actions_amount"); }
        }

        /**
         * Holds a single enabled flag.
         */
        public static class AppUpdate extends JsonDTO {
            AppUpdate(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
        }

        /**
         * Two flags and an icon_type string. enabled and enabled_with_check_was_login are separate
         * keys.
         */
        public static class WelcomeLoginScreen extends JsonDTO {
            WelcomeLoginScreen(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public boolean getEnabledWithCheckWasLogin() { return bool("enabled_with_check_was_login"); }
            public boolean hasEnabledWithCheckWasLogin() { return has("enabled_with_check_was_login"); }
            public String getIconType() { return string("icon_type"); }
            public boolean hasIconType() { return has("icon_type"); }
        }

        /**
         * The leeloo_design object. Its four flags are separate from the config-level
         * leeloo_design_promo flag.
         */
        public static class LeelooDesign extends JsonDTO {
            LeelooDesign(JSONObject json) {
                super(json);
            }

            public boolean getEnabledByDefault() { return bool("enabled_by_default"); }
            public boolean hasEnabledByDefault() { return has("enabled_by_default"); }
            public boolean getShowInSettings() { return bool("show_in_settings"); }
            public boolean hasShowInSettings() { return has("show_in_settings"); }
            public boolean getAccountsChooserCycleEnabled() { return bool("accounts_chooser_cycle_enabled"); }
            public boolean hasAccountsChooserCycleEnabled() { return has("accounts_chooser_cycle_enabled"); }
            public boolean getEnableOnTablets() { return bool("enable_on_tablets"); }
            public boolean hasEnableOnTablets() { return has("enable_on_tablets"); }
        }

        /**
         * Two independent flags under email_to_myself_suggestions.
         */
        public static class EmailToMyselfSuggestions extends JsonDTO {
            EmailToMyselfSuggestions(JSONObject json) {
                super(json);
            }

            public boolean getDropDownListEnabled() { return bool("drop_down_list_enabled"); }
            public boolean hasDropDownListEnabled() { return has("drop_down_list_enabled"); }
            public boolean getAddressBookEnabled() { return bool("address_book_enabled"); }
            public boolean hasAddressBookEnabled() { return has("address_book_enabled"); }
        }

        /**
         * Two flags and an int contacts_count, returned as read.
         */
        public static class NewEmailPopup extends JsonDTO {
            NewEmailPopup(JSONObject json) {
                super(json);
            }

            public boolean getEnabled() { return bool("enabled"); }
            public boolean hasEnabled() { return has("enabled"); }
            public boolean getEmailToMyselfEnabled() { return bool("email_to_myself_enabled"); }
            public boolean hasEmailToMyselfEnabled() { return has("email_to_myself_enabled"); }
            public int getContactsCount() { return integer("contacts_count"); }
            public boolean hasContactsCount() { return has("contacts_count"); }
        }

        /**
         * Declares no getters, so reading promo yields a view with nothing of its own to read.
         */
        public static class Promo extends JsonDTO {
            Promo(JSONObject json) {
                super(json);
            }
        }
    }
}
