/*
 * Fills a settings tree from two configuration objects of the same type. Every leaf value is read
 * from the first configuration. Presence flags come from the second configuration's has-methods,
 * either directly or through the parent node. The single static method walks the tree and both
 * objects in step: it goes from the root into the "config" node and from there into nested strict
 * objects, each time fetching the matching sub-objects of both configurations into a local pair.
 * Three free-object nodes are filled from string maps of the first configuration. Nothing is kept
 * between calls; the tree passed in carries the whole result.
 */
package ru.pelraro.mailapp;

import java.util.Map;

import ru.pelraro.flexsettings.field.FreeObjectField;
import ru.pelraro.flexsettings.field.StrictObjectField;

/**
 * Holds no fields, so one call shares no state with another through this class. All mutable state
 * is the tree passed in, and the method only reads from the two configuration objects.
 */
public class ConfigSettingsMapper {

    /**
     * Copies the values of the first configuration and the presence flags of the second one
     * into the given settings tree.
     */
    public static void mapConfigurationPair(StrictObjectField configuration, DTOConfiguration firstConfig, DTOConfiguration secondConfig) {
        // Each leaf below is handled as a pair of statements: write the value taken from the first
        // configuration, then set the presence flag taken from the second. The two halves are
        // independent, so a value is written even when it will be marked absent.
        configuration.getField("segment").asString().setValue(firstConfig.getSegment());
        // Presence is decided only by the second configuration. For example, if the first holds
        // segment "a" and the second reports hasSegment() as false, the node keeps "a" but is
        // marked not present. A null configuration argument fails with a NullPointerException at
        // its first dereference in these opening lines.
        configuration.getField("segment").setPresent(secondConfig.hasSegment());
        // Two kinds of object node are used here. Free-object nodes receive children through
        // addField under keys that are only known at run time. Strict-object nodes are only ever
        // reached by getField with literal keys, so every key string in this method must match a
        // name the tree already has.
        FreeObjectField freeObjectField = configuration.getField("segments").asFreeObject();
        // The parent's flag must be set before the loop, because each child added below copies the
        // parent's isPresent() at the moment it is added. Moving this line after the loop would
        // let every child copy whatever flag the node held before this call.
        freeObjectField.setPresent(secondConfig.hasSegments());
        // Children come from the first configuration's map only. An empty map adds nothing and
        // leaves just the parent flag. Map keys are unique, so within one call each key reaches
        // addField once. The order in which children are added follows the map's own iteration
        // order.
        for (Map.Entry<String, String> entry : firstConfig.getSegments().entrySet()) {
            // The field is created and then typed as a string before its value is set. That fits
            // the map, whose values are declared as String.
            freeObjectField.addField(entry.getKey()).asString().setValue(entry.getValue());
            // Children get no presence of their own from the second configuration; they mirror the
            // parent node. For example, two entries in the first map plus hasSegments() false on
            // the second gives two added children that both hold their values and are both marked
            // absent.
            freeObjectField.getField(entry.getKey()).setPresent(freeObjectField.isPresent());
        }
        // This key and the three around it sit directly on the root node. Everything from the
        // "config" node onward is written under that child instead.
        configuration.getField("config_v").asString().setValue(firstConfig.getConfigV());
        configuration.getField("config_v").setPresent(secondConfig.hasConfigV());
        // This is the last field written on the root itself. After it, the method works only
        // through the "config" node and its descendants.
        configuration.getField("cond_s").asString().setValue(firstConfig.getCondS());
        configuration.getField("cond_s").setPresent(secondConfig.hasCondS());
        // From here on, writes go through this child node rather than the root parameter. A new
        // key added below "config" belongs on this local, not on the configuration parameter.
        StrictObjectField config = configuration.getField("config").asStrictObject();
        // Each nested sub-object is fetched once into a first/second pair of locals and reused for
        // all its fields. A precondition follows: these getters must return non-null objects,
        // because their results are dereferenced with no check.
        DTOConfiguration.Config firstCfg = firstConfig.getConfig();
        DTOConfiguration.Config secondCfg = secondConfig.getConfig();
        // Every strict object in this method gets its own flag before its children are written.
        // That flag comes from the parent's has-method on the second configuration, and it does
        // not limit its children: a child can be marked present under a parent marked absent.
        config.setPresent(secondConfig.hasConfig());
        // This is the first nested block, and it sets the pattern used throughout: take the child
        // node, fetch the matching pair of sub-objects, set the node's flag, then write its
        // leaves.
        StrictObjectField webviewEvent = config.getField("webview_event").asStrictObject();
        DTOConfiguration.Config.WebviewEvent firstWebviewEvent = firstCfg.getWebviewEvent();
        DTOConfiguration.Config.WebviewEvent secondWebviewEvent = secondCfg.getWebviewEvent();
        // The node's flag asks the enclosing object (secondCfg), while its leaves ask
        // secondWebviewEvent. For example, hasWebviewEvent() false with hasLoggingEnabled() true
        // leaves the object absent but its leaf present.
        webviewEvent.setPresent(secondCfg.hasWebviewEvent());
        // The typed view chosen (asBoolean here) has to match the kind of value the first
        // configuration's getter hands over. When a field changes type, the view and the getter
        // must change together.
        webviewEvent.getField("logging_enabled").asBoolean().setValue(firstWebviewEvent.getLoggingEnabled());
        webviewEvent.getField("logging_enabled").setPresent(secondWebviewEvent.hasLoggingEnabled());
        // A string leaf written the same way. The value is passed on as it is; this method does no
        // parsing or checking of it.
        webviewEvent.getField("analytics_regex").asString().setValue(firstWebviewEvent.getAnalyticsRegex());
        webviewEvent.getField("analytics_regex").setPresent(secondWebviewEvent.hasAnalyticsRegex());
        // This object holds a plain leaf and a nested object, so two levels of first/second pairs
        // are alive at once in the lines that follow.
        StrictObjectField messageFromShortcutConfig = config.getField("message_from_shortcut_config").asStrictObject();
        DTOConfiguration.Config.MessageFromShortcutConfig firstMessageFromShortcutConfig = firstCfg.getMessageFromShortcutConfig();
        DTOConfiguration.Config.MessageFromShortcutConfig secondMessageFromShortcutConfig = secondCfg.getMessageFromShortcutConfig();
        // The flag comes from secondCfg, one level up, following the same parent-decides rule as
        // the other nodes.
        messageFromShortcutConfig.setPresent(secondCfg.hasMessageFromShortcutConfig());
        // This is the only plain leaf of this object; the rest of its content sits in the nested
        // snackbar object.
        messageFromShortcutConfig.getField("subject").asString().setValue(firstMessageFromShortcutConfig.getSubject());
        messageFromShortcutConfig.getField("subject").setPresent(secondMessageFromShortcutConfig.hasSubject());
        // Three levels below the root (root, then config, then message_from_shortcut_config, then
        // this node). The pair of sub-objects is taken from the middle-level pair, not from
        // firstCfg and secondCfg.
        StrictObjectField snackbarConfig = messageFromShortcutConfig.getField("snackbar_config").asStrictObject();
        DTOConfiguration.Config.MessageFromShortcutConfig.SnackbarConfig firstSnackbarConfig = firstMessageFromShortcutConfig.getSnackbarConfig();
        DTOConfiguration.Config.MessageFromShortcutConfig.SnackbarConfig secondSnackbarConfig = secondMessageFromShortcutConfig.getSnackbarConfig();
        // The flag is asked of the middle-level second object, so this node's presence does not
        // depend on whether message_from_shortcut_config itself was marked present.
        snackbarConfig.setPresent(secondMessageFromShortcutConfig.hasSnackbarConfig());
        // The three leaves of this object are two booleans followed by one string. Each is written
        // and then flagged against its own has-method.
        snackbarConfig.getField("need_ask_before_insert_text_from_clipboard").asBoolean().setValue(firstSnackbarConfig.getNeedAskBeforeInsertTextFromClipboard());
        snackbarConfig.getField("need_ask_before_insert_text_from_clipboard").setPresent(secondSnackbarConfig.hasNeedAskBeforeInsertTextFromClipboard());
        snackbarConfig.getField("need_show_snackbar").asBoolean().setValue(firstSnackbarConfig.getNeedShowSnackbar());
        snackbarConfig.getField("need_show_snackbar").setPresent(secondSnackbarConfig.hasNeedShowSnackbar());
        // The snackbar text is copied as it is. The nested block ends here, and the following
        // writes return to the config level.
        snackbarConfig.getField("text_for_snackbar").asString().setValue(firstSnackbarConfig.getTextForSnackbar());
        snackbarConfig.getField("text_for_snackbar").setPresent(secondSnackbarConfig.hasTextForSnackbar());
        // Back at the config level. This object, like several below, has an "enabled" key. The
        // local the call is made on decides which node is written, so copying a line between
        // blocks needs its receiver changed too.
        StrictObjectField prebid = config.getField("prebid").asStrictObject();
        DTOConfiguration.Config.Prebid firstPrebid = firstCfg.getPrebid();
        DTOConfiguration.Config.Prebid secondPrebid = secondCfg.getPrebid();
        prebid.setPresent(secondCfg.hasPrebid());
        prebid.getField("enabled").asBoolean().setValue(firstPrebid.getEnabled());
        prebid.getField("enabled").setPresent(secondPrebid.hasEnabled());
        // The banner and interstitial keys are separate string leaves with separate presence
        // checks. Either one can be present while the other is absent.
        prebid.getField("banner_config_id").asString().setValue(firstPrebid.getBannerConfigId());
        prebid.getField("banner_config_id").setPresent(secondPrebid.hasBannerConfigId());
        prebid.getField("interstitial_config_id").asString().setValue(firstPrebid.getInterstitialConfigId());
        prebid.getField("interstitial_config_id").setPresent(secondPrebid.hasInterstitialConfigId());
        // A run of flat boolean leaves directly on config follows. Each keeps the value-then-flag
        // order and has its own has-method on secondCfg.
        config.getField("ok_http_network_service_enabled").asBoolean().setValue(firstCfg.getOkHttpNetworkServiceEnabled());
        config.getField("ok_http_network_service_enabled").setPresent(secondCfg.hasOkHttpNetworkServiceEnabled());
        config.getField("leeloo_design_promo").asBoolean().setValue(firstCfg.getLeelooDesignPromo());
        config.getField("leeloo_design_promo").setPresent(secondCfg.hasLeelooDesignPromo());
        // Written through asLong, unlike the asInt used by most numeric leaves here. The view has
        // to match the width of the value the getter returns.
        config.getField("ok_http_ping_interval").asLong().setValue(firstCfg.getOkHttpPingInterval());
        config.getField("ok_http_ping_interval").setPresent(secondCfg.hasOkHttpPingInterval());
        // More flat boolean leaves on config, each independent of the others.
        config.getField("request_duration_analytics_enabled").asBoolean().setValue(firstCfg.getRequestDurationAnalyticsEnabled());
        config.getField("request_duration_analytics_enabled").setPresent(secondCfg.hasRequestDurationAnalyticsEnabled());
        config.getField("crashlytics_enabled").asBoolean().setValue(firstCfg.getCrashlyticsEnabled());
        config.getField("crashlytics_enabled").setPresent(secondCfg.hasCrashlyticsEnabled());
        config.getField("batch_prefetch_enabled").asBoolean().setValue(firstCfg.getBatchPrefetchEnabled());
        config.getField("batch_prefetch_enabled").setPresent(secondCfg.hasBatchPrefetchEnabled());
        config.getField("enable_system_useragent_update").asBoolean().setValue(firstCfg.getEnableSystemUseragentUpdate());
        config.getField("enable_system_useragent_update").setPresent(secondCfg.hasEnableSystemUseragentUpdate());
        // The last of this flat run before the next nested object.
        config.getField("move_push_processing_enabled").asBoolean().setValue(firstCfg.getMovePushProcessingEnabled());
        config.getField("move_push_processing_enabled").setPresent(secondCfg.hasMovePushProcessingEnabled());
        // The local is named for the node key, and the DTO type is ClickerConfig. Both the node
        // and the pair are fetched here.
        StrictObjectField clicker = config.getField("clicker").asStrictObject();
        DTOConfiguration.Config.ClickerConfig firstClicker = firstCfg.getClicker();
        DTOConfiguration.Config.ClickerConfig secondClicker = secondCfg.getClicker();
        clicker.setPresent(secondCfg.hasClicker());
        clicker.getField("enabled").asBoolean().setValue(firstClicker.getEnabled());
        clicker.getField("enabled").setPresent(secondClicker.hasEnabled());
        // The two URL leaves are plain strings copied as they are. Presence for each is checked
        // separately on secondClicker.
        clicker.getField("link_url").asString().setValue(firstClicker.getLinkUrl());
        clicker.getField("link_url").setPresent(secondClicker.hasLinkUrl());
        clicker.getField("api_url").asString().setValue(firstClicker.getApiUrl());
        clicker.getField("api_url").setPresent(secondClicker.hasApiUrl());
        // Holds two booleans and a string state. Its flag is asked of secondCfg, like the other
        // objects directly under config.
        StrictObjectField darkTheme = config.getField("dark_theme").asStrictObject();
        DTOConfiguration.Config.DarkTheme firstDarkTheme = firstCfg.getDarkTheme();
        DTOConfiguration.Config.DarkTheme secondDarkTheme = secondCfg.getDarkTheme();
        darkTheme.setPresent(secondCfg.hasDarkTheme());
        darkTheme.getField("dark_theme_enabled").asBoolean().setValue(firstDarkTheme.getDarkThemeEnabled());
        darkTheme.getField("dark_theme_enabled").setPresent(secondDarkTheme.hasDarkThemeEnabled());
        darkTheme.getField("auto_enabled").asBoolean().setValue(firstDarkTheme.getAutoEnabled());
        darkTheme.getField("auto_enabled").setPresent(secondDarkTheme.hasAutoEnabled());
        // The default state is stored as a string. This method does not limit which values it may
        // take.
        darkTheme.getField("default_state").asString().setValue(firstDarkTheme.getDefaultState());
        darkTheme.getField("default_state").setPresent(secondDarkTheme.hasDefaultState());
        // An object with a single "enabled" leaf. It still gets its own node flag, so the object
        // and its leaf can disagree about presence.
        StrictObjectField orderStatus = config.getField("order_status").asStrictObject();
        DTOConfiguration.Config.OrderStatus firstOrderStatus = firstCfg.getOrderStatus();
        DTOConfiguration.Config.OrderStatus secondOrderStatus = secondCfg.getOrderStatus();
        orderStatus.setPresent(secondCfg.hasOrderStatus());
        orderStatus.getField("enabled").asBoolean().setValue(firstOrderStatus.getEnabled());
        orderStatus.getField("enabled").setPresent(secondOrderStatus.hasEnabled());
        // A flat boolean between two nested blocks. Its placement here has no effect on the blocks
        // around it.
        config.getField("message_style_notification").asBoolean().setValue(firstCfg.getMessageStyleNotification());
        config.getField("message_style_notification").setPresent(secondCfg.hasMessageStyleNotification());
        // This object mixes boolean and integer leaves. Each typed view below has to match its
        // getter: asBoolean for the flags, asInt for the delay and the limit.
        StrictObjectField restoreAuthFlow = config.getField("restore_auth_flow").asStrictObject();
        DTOConfiguration.Config.RestoreAuthFlowConfig firstRestoreAuthFlow = firstCfg.getRestoreAuthFlow();
        DTOConfiguration.Config.RestoreAuthFlowConfig secondRestoreAuthFlow = secondCfg.getRestoreAuthFlow();
        restoreAuthFlow.setPresent(secondCfg.hasRestoreAuthFlow());
        restoreAuthFlow.getField("enabled").asBoolean().setValue(firstRestoreAuthFlow.getEnabled());
        restoreAuthFlow.getField("enabled").setPresent(secondRestoreAuthFlow.hasEnabled());
        // The delay is stored as an int without any unit conversion. Whatever number the first
        // configuration holds is what the node receives.
        restoreAuthFlow.getField("minimum_delay").asInt().setValue(firstRestoreAuthFlow.getMinimumDelay());
        restoreAuthFlow.getField("minimum_delay").setPresent(secondRestoreAuthFlow.hasMinimumDelay());
        restoreAuthFlow.getField("force_service_chooser").asBoolean().setValue(firstRestoreAuthFlow.getForceServiceChooser());
        restoreAuthFlow.getField("force_service_chooser").setPresent(secondRestoreAuthFlow.hasForceServiceChooser());
        // The show limit is copied as it is. Zero or negative values are not rejected here.
        restoreAuthFlow.getField("max_show_limit").asInt().setValue(firstRestoreAuthFlow.getMaxShowLimit());
        restoreAuthFlow.getField("max_show_limit").setPresent(secondRestoreAuthFlow.hasMaxShowLimit());
        // A flat boolean followed by a few string and integer leaves on config.
        config.getField("beta_channel_enabled").asBoolean().setValue(firstCfg.getBetaChannelEnabled());
        config.getField("beta_channel_enabled").setPresent(secondCfg.hasBetaChannelEnabled());
        // Two string leaves whose keys share a prefix. They are still separate nodes with separate
        // presence checks.
        config.getField("gibdd_plate_skin").asString().setValue(firstCfg.getGibddPlateSkin());
        config.getField("gibdd_plate_skin").setPresent(secondCfg.hasGibddPlateSkin());
        config.getField("gibdd_plate_check_fines_url").asString().setValue(firstCfg.getGibddPlateCheckFinesUrl());
        config.getField("gibdd_plate_check_fines_url").setPresent(secondCfg.hasGibddPlateCheckFinesUrl());
        // An integer leaf written through asInt.
        config.getField("moneta_plate_max_lines").asInt().setValue(firstCfg.getMonetaPlateMaxLines());
        config.getField("moneta_plate_max_lines").setPresent(secondCfg.hasMonetaPlateMaxLines());
        // A nested object of four leaves: two booleans, an integer zoom and a string URL.
        StrictObjectField  mailsListPaymentPlates = config.getField("mails_list_payment_plates").asStrictObject();
        DTOConfiguration.Config.MailsListPaymentPlates firstMailsListPaymentPlates = firstCfg.getMailsListPaymentPlates();
        DTOConfiguration.Config.MailsListPaymentPlates secondMailsListPaymentPlates = secondCfg.getMailsListPaymentPlates();
        mailsListPaymentPlates.setPresent(secondCfg.hasMailsListPaymentPlates());
        mailsListPaymentPlates.getField("preview_image_enabled").asBoolean().setValue(firstMailsListPaymentPlates.getPreviewImageEnabled());
        mailsListPaymentPlates.getField("preview_image_enabled").setPresent(secondMailsListPaymentPlates.hasPreviewImageEnabled());
        mailsListPaymentPlates.getField("map_enabled").asBoolean().setValue(firstMailsListPaymentPlates.getMapEnabled());
        mailsListPaymentPlates.getField("map_enabled").setPresent(secondMailsListPaymentPlates.hasMapEnabled());
        // The zoom is passed on as an int with no range check.
        mailsListPaymentPlates.getField("map_zoom").asInt().setValue(firstMailsListPaymentPlates.getMapZoom());
        mailsListPaymentPlates.getField("map_zoom").setPresent(secondMailsListPaymentPlates.hasMapZoom());
        mailsListPaymentPlates.getField("map_url").asString().setValue(firstMailsListPaymentPlates.getMapUrl());
        mailsListPaymentPlates.getField("map_url").setPresent(secondMailsListPaymentPlates.hasMapUrl());
        // A single string leaf on config, written between two nested blocks.
        config.getField("jsonname").asString().setValue(firstCfg.getJsonname());
        config.getField("jsonname").setPresent(secondCfg.hasJsonname());
        // The second free-object node. It is filled exactly like the root-level segments node:
        // parent flag first, then one child per map entry of the first configuration.
        FreeObjectField trustedUrls = config.getField("trusted_urls").asFreeObject();
        // This flag must be set before the loop, for the same reason as the segments node: each
        // child copies the parent flag while it is being added.
        trustedUrls.setPresent(secondCfg.hasTrustedUrls());
        // An empty trusted-URL map leaves this node with only its flag. Entries present only in
        // the second configuration's map are never added, because the loop reads only firstCfg.
        for (Map.Entry<String, String> entry : firstCfg.getTrustedUrls().entrySet()) {
            trustedUrls.addField(entry.getKey()).asString().setValue(entry.getValue());
            // The child flag mirrors the parent. For example, three entries and hasTrustedUrls()
            // true gives three children, all marked present.
            trustedUrls.getField(entry.getKey()).setPresent(trustedUrls.isPresent());
        }
        // A flat boolean written right after the free-object block.
        config.getField("trusted_urls_loading_view_enabled").asBoolean().setValue(firstCfg.getTrustedUrlsLoadingViewEnabled());
        config.getField("trusted_urls_loading_view_enabled").setPresent(secondCfg.hasTrustedUrlsLoadingViewEnabled());
        // The third and last free-object node, following the same order: flag, then the map loop.
        FreeObjectField internalApiUrlsHandlers = config.getField("internal_api_urls_handlers").asFreeObject();
        internalApiUrlsHandlers.setPresent(secondCfg.hasInternalApiUrlsHandlers());
        // Keys from the first map become child names as they are. Nothing here checks their
        // format.
        for (Map.Entry<String, String> entry : firstCfg.getInternalApiUrlsHandlers().entrySet()) {
            internalApiUrlsHandlers.addField(entry.getKey()).asString().setValue(entry.getValue());
            // As with the other free objects, children take the presence the parent was just given
            // from secondCfg.
            internalApiUrlsHandlers.getField(entry.getKey()).setPresent(internalApiUrlsHandlers.isPresent());
        }
        // This object mixes every leaf kind used here: booleans, a string, ints and a long.
        StrictObjectField notificationSmartReplies = config.getField("notification_smart_replies").asStrictObject();
        DTOConfiguration.Config.NotificationSmartReplies firstNotificationSmartReplies = firstCfg.getNotificationSmartReplies();
        DTOConfiguration.Config.NotificationSmartReplies secondNotificationSmartReplies = secondCfg.getNotificationSmartReplies();
        notificationSmartReplies.setPresent(secondCfg.hasNotificationSmartReplies());
        notificationSmartReplies.getField("enabled").asBoolean().setValue(firstNotificationSmartReplies.getEnabled());
        notificationSmartReplies.getField("enabled").setPresent(secondNotificationSmartReplies.hasEnabled());
        notificationSmartReplies.getField("mark_read_enabled").asBoolean().setValue(firstNotificationSmartReplies.getMarkReadEnabled());
        notificationSmartReplies.getField("mark_read_enabled").setPresent(secondNotificationSmartReplies.hasMarkReadEnabled());
        // The action is stored as a string. Its allowed values are not checked in this method.
        notificationSmartReplies.getField("action_on_select").asString().setValue(firstNotificationSmartReplies.getActionOnSelect());
        notificationSmartReplies.getField("action_on_select").setPresent(secondNotificationSmartReplies.hasActionOnSelect());
        // The retry limit and retry delay are written through asInt, while the send delay below
        // uses asLong. Each view has to match its getter.
        notificationSmartReplies.getField("retries_amount_limit").asInt().setValue(firstNotificationSmartReplies.getRetriesAmountLimit());
        notificationSmartReplies.getField("retries_amount_limit").setPresent(secondNotificationSmartReplies.hasRetriesAmountLimit());
        notificationSmartReplies.getField("retry_delay").asInt().setValue(firstNotificationSmartReplies.getRetryDelay());
        notificationSmartReplies.getField("retry_delay").setPresent(secondNotificationSmartReplies.hasRetryDelay());
        // The one long leaf in this object. Switching it to asInt without changing the getter
        // would no longer match its type.
        notificationSmartReplies.getField("send_delay").asLong().setValue(firstNotificationSmartReplies.getSendDelay());
        notificationSmartReplies.getField("send_delay").setPresent(secondNotificationSmartReplies.hasSendDelay());
        // Two integer size thresholds, copied with no range check.
        StrictObjectField techStats = config.getField("tech_stats").asStrictObject();
        DTOConfiguration.Config.TechStats firstTechStats = firstCfg.getTechStats();
        DTOConfiguration.Config.TechStats secondTechStats = secondCfg.getTechStats();
        techStats.setPresent(secondCfg.hasTechStats());
        techStats.getField("activity_bundle_considerable_size").asInt().setValue(firstTechStats.getActivityBundleConsiderableSize());
        techStats.getField("activity_bundle_considerable_size").setPresent(secondTechStats.hasActivityBundleConsiderableSize());
        techStats.getField("fragment_bundle_considerable_size").asInt().setValue(firstTechStats.getFragmentBundleConsiderableSize());
        techStats.getField("fragment_bundle_considerable_size").setPresent(secondTechStats.hasFragmentBundleConsiderableSize());
        // The largest nested block in the method. It holds a deeper two_step_auth object, then its
        // own leaves, then two small single-flag objects.
        StrictObjectField authFlow = config.getField("auth_flow").asStrictObject();
        DTOConfiguration.Config.AuthFlow firstAuthFlow = firstCfg.getAuthFlow();
        DTOConfiguration.Config.AuthFlow secondAuthFlow = secondCfg.getAuthFlow();
        authFlow.setPresent(secondCfg.hasAuthFlow());
        // Reached through authFlow, not config, and paired through firstAuthFlow and
        // secondAuthFlow.
        StrictObjectField twoStepAuth = authFlow.getField("two_step_auth").asStrictObject();
        DTOConfiguration.Config.AuthFlow.TwoStepAuth firstTwoStepAuth = firstAuthFlow.getTwoStepAuth();
        DTOConfiguration.Config.AuthFlow.TwoStepAuth secondTwoStepAuth = secondAuthFlow.getTwoStepAuth();
        // Presence is asked of secondAuthFlow, the enclosing object, and not of secondTwoStepAuth.
        twoStepAuth.setPresent(secondAuthFlow.hasTwoStepAuth());
        twoStepAuth.getField("skip_domain_chooser").asBoolean().setValue(firstTwoStepAuth.getSkipDomainChooser());
        twoStepAuth.getField("skip_domain_chooser").setPresent(secondTwoStepAuth.hasSkipDomainChooser());
        twoStepAuth.getField("enabled").asBoolean().setValue(firstTwoStepAuth.getEnabled());
        twoStepAuth.getField("enabled").setPresent(secondTwoStepAuth.hasEnabled());
        // The button position is a string leaf. It sits between boolean leaves, and order within
        // the block does not affect the result.
        twoStepAuth.getField("enter_btn_position").asString().setValue(firstTwoStepAuth.getEnterBtnPosition());
        twoStepAuth.getField("enter_btn_position").setPresent(secondTwoStepAuth.hasEnterBtnPosition());
        twoStepAuth.getField("immediate_code_auth_enabled").asBoolean().setValue(firstTwoStepAuth.getImmediateCodeAuthEnabled());
        twoStepAuth.getField("immediate_code_auth_enabled").setPresent(secondTwoStepAuth.hasImmediateCodeAuthEnabled());
        // This "code_auth_enabled" belongs to the two_step_auth node. A key with the same name is
        // written on authFlow itself a few lines below, and the two nodes are independent.
        twoStepAuth.getField("code_auth_enabled").asBoolean().setValue(firstTwoStepAuth.getCodeAuthEnabled());
        twoStepAuth.getField("code_auth_enabled").setPresent(secondTwoStepAuth.hasCodeAuthEnabled());
        // The URL is copied as it is, as with every other URL leaf here.
        twoStepAuth.getField("immediate_code_auth_url").asString().setValue(firstTwoStepAuth.getImmediateCodeAuthUrl());
        twoStepAuth.getField("immediate_code_auth_url").setPresent(secondTwoStepAuth.hasImmediateCodeAuthUrl());
        twoStepAuth.getField("use_provider_info").asBoolean().setValue(firstTwoStepAuth.getUseProviderInfo());
        twoStepAuth.getField("use_provider_info").setPresent(secondTwoStepAuth.hasUseProviderInfo());
        // Back on authFlow after the nested object; the remaining leaves of this block are written
        // on authFlow itself.
        authFlow.getField("email_services_locale_independent_enabled").asBoolean().setValue(firstAuthFlow.getEmailServicesLocaleIndependentEnabled());
        authFlow.getField("email_services_locale_independent_enabled").setPresent(secondAuthFlow.hasEmailServicesLocaleIndependentEnabled());

        // The authFlow-level "code_auth_enabled", separate from the two_step_auth one above. The
        // receiver local is the only thing that tells them apart.
        authFlow.getField("code_auth_enabled").asBoolean().setValue(firstAuthFlow.getCodeAuthEnabled());
        authFlow.getField("code_auth_enabled").setPresent(secondAuthFlow.hasCodeAuthEnabled());
        authFlow.getField("code_auth_url").asString().setValue(firstAuthFlow.getCodeAuthUrl());
        authFlow.getField("code_auth_url").setPresent(secondAuthFlow.hasCodeAuthUrl());
        authFlow.getField("oauth_enabled").asBoolean().setValue(firstAuthFlow.getOauthEnabled());
        authFlow.getField("oauth_enabled").setPresent(secondAuthFlow.hasOauthEnabled());
        authFlow.getField("refresh_token_update_allowed").asBoolean().setValue(firstAuthFlow.getRefreshTokenUpdateAllowed());
        authFlow.getField("refresh_token_update_allowed").setPresent(secondAuthFlow.hasRefreshTokenUpdateAllowed());
        // Written through asString even though the key reads like a flag. The view follows the
        // getter's type, not the key's wording.
        authFlow.getField("new_logins_suppress_oauth").asString().setValue(firstAuthFlow.getNewLoginsSuppressOauth());
        authFlow.getField("new_logins_suppress_oauth").setPresent(secondAuthFlow.hasNewLoginsSuppressOauth());
        authFlow.getField("existing_logins_suppress_oauth").asString().setValue(firstAuthFlow.getExistingLoginsSuppressOauth());
        authFlow.getField("existing_logins_suppress_oauth").setPresent(secondAuthFlow.hasExistingLoginsSuppressOauth());
        // The next two nested objects each carry one leaf keyed "enable", not "enabled" as most
        // other objects here use.
        StrictObjectField smartlock = authFlow.getField("smartlock").asStrictObject();
        DTOConfiguration.Config.AuthFlow.Smartlock firstSmartlock = firstAuthFlow.getSmartlock();
        DTOConfiguration.Config.AuthFlow.Smartlock secondSmartlock = secondAuthFlow.getSmartlock();
        // The flag is asked of secondAuthFlow, in line with the other children of authFlow.
        smartlock.setPresent(secondAuthFlow.hasSmartlock());
        smartlock.getField("enable").asBoolean().setValue(firstSmartlock.getEnable());
        smartlock.getField("enable").setPresent(secondSmartlock.hasEnable());
        // This object has the same shape as the one before it: one node flag and one "enable"
        // leaf.
        StrictObjectField accountManager = authFlow.getField("account_manager").asStrictObject();
        DTOConfiguration.Config.AuthFlow.AccountManager firstAccountManager = firstAuthFlow.getAccountManager();
        DTOConfiguration.Config.AuthFlow.AccountManager secondAccountManager = secondAuthFlow.getAccountManager();
        accountManager.setPresent(secondAuthFlow.hasAccountManager());
        accountManager.getField("enable").asBoolean().setValue(firstAccountManager.getEnable());
        accountManager.getField("enable").setPresent(secondAccountManager.hasEnable());
        // For this object only the node flag is written in this method; no child leaves are set.
        StrictObjectField promo = config.getField("promo").asStrictObject();
        firstCfg.getPromo();
        secondCfg.getPromo();
        promo.setPresent(secondCfg.hasPromo());
        // A single-leaf object. Its flag and its leaf flag are taken from different has-methods.
        StrictObjectField resources = config.getField("resources").asStrictObject();
        DTOConfiguration.Config.Resources firstResources = firstCfg.getResources();
        DTOConfiguration.Config.Resources secondResources = secondCfg.getResources();
        resources.setPresent(secondCfg.hasResources());
        resources.getField("overridden").asBoolean().setValue(firstResources.getOverridden());
        resources.getField("overridden").setPresent(secondResources.hasOverridden());
        // A run of flat config leaves follows, first booleans and then four URL strings.
        config.getField("use_common_mail_list").asBoolean().setValue(firstCfg.getUseCommonMailList());
        config.getField("use_common_mail_list").setPresent(secondCfg.hasUseCommonMailList());
        config.getField("use_reference_table").asBoolean().setValue(firstCfg.getUseReferenceTable());
        config.getField("use_reference_table").setPresent(secondCfg.hasUseReferenceTable());
        config.getField("is_using_js_calculated_height").asBoolean().setValue(firstCfg.getIsUsingJsCalculatedHeight());
        config.getField("is_using_js_calculated_height").setPresent(secondCfg.hasIsUsingJsCalculatedHeight());
        // The URL strings here are written with no format check. An empty or malformed string is
        // stored as given.
        config.getField("restore_access_url").asString().setValue(firstCfg.getRestoreAccessUrl());
        config.getField("restore_access_url").setPresent(secondCfg.hasRestoreAccessUrl());
        config.getField("cleanmaster_url").asString().setValue(firstCfg.getCleanmasterUrl());
        config.getField("cleanmaster_url").setPresent(secondCfg.hasCleanmasterUrl());
        config.getField("calendar_url").asString().setValue(firstCfg.getCalendarUrl());
        config.getField("calendar_url").setPresent(secondCfg.hasCalendarUrl());
        config.getField("online_bonus_url").asString().setValue(firstCfg.getOnlineBonusUrl());
        config.getField("online_bonus_url").setPresent(secondCfg.hasOnlineBonusUrl());
        // Two leaves: a string URL and a boolean. Presence of each is asked of
        // secondPaymentCenter.
        StrictObjectField paymentCenter = config.getField("payment_center").asStrictObject();
        DTOConfiguration.Config.PaymentCenterSettings firstPaymentCenter = firstCfg.getPaymentCenter();
        DTOConfiguration.Config.PaymentCenterSettings secondPaymentCenter = secondCfg.getPaymentCenter();
        paymentCenter.setPresent(secondCfg.hasPaymentCenter());
        paymentCenter.getField("url").asString().setValue(firstPaymentCenter.getUrl());
        paymentCenter.getField("url").setPresent(secondPaymentCenter.hasUrl());
        paymentCenter.getField("enabled_in_account_menu").asBoolean().setValue(firstPaymentCenter.getEnabledInAccountMenu());
        paymentCenter.getField("enabled_in_account_menu").setPresent(secondPaymentCenter.hasEnabledInAccountMenu());
        // Another flat run on config begins, mostly booleans plus two string leaves for settings
        // URLs and domains.
        config.getField("eula_url").asString().setValue(firstCfg.getEulaUrl());
        config.getField("eula_url").setPresent(secondCfg.hasEulaUrl());
        config.getField("use_new_eula_strings").asBoolean().setValue(firstCfg.getUseNewEulaStrings());
        config.getField("use_new_eula_strings").setPresent(secondCfg.hasUseNewEulaStrings());
        config.getField("allow_registrations_without_phone").asBoolean().setValue(firstCfg.getAllowRegistrationsWithoutPhone());
        config.getField("allow_registrations_without_phone").setPresent(secondCfg.hasAllowRegistrationsWithoutPhone());
        config.getField("light_mode").asBoolean().setValue(firstCfg.getLightMode());
        config.getField("light_mode").setPresent(secondCfg.hasLightMode());
        config.getField("disable_service_worker").asBoolean().setValue(firstCfg.getDisableServiceWorker());
        config.getField("disable_service_worker").setPresent(secondCfg.hasDisableServiceWorker());
        config.getField("unsubscribe_enabled").asBoolean().setValue(firstCfg.getUnsubscribeEnabled());
        config.getField("unsubscribe_enabled").setPresent(secondCfg.hasUnsubscribeEnabled());
        config.getField("security_settings_url").asString().setValue(firstCfg.getSecuritySettingsUrl());
        config.getField("security_settings_url").setPresent(secondCfg.hasSecuritySettingsUrl());
        // The domains value is a single string leaf, not a free object or a list. Any separator
        // inside it is left for readers of the tree to interpret.
        config.getField("security_settings_domains").asString().setValue(firstCfg.getSecuritySettingsDomains());
        config.getField("security_settings_domains").setPresent(secondCfg.hasSecuritySettingsDomains());
        config.getField("show_remove_dialog_in_mail_view").asBoolean().setValue(firstCfg.getShowRemoveDialogInMailView());
        config.getField("show_remove_dialog_in_mail_view").setPresent(secondCfg.hasShowRemoveDialogInMailView());
        // Flat boolean leaves, each paired with its own has-method on secondCfg.
        config.getField("sanitize_html_enabled").asBoolean().setValue(firstCfg.getSanitizeHtmlEnabled());
        config.getField("sanitize_html_enabled").setPresent(secondCfg.hasSanitizeHtmlEnabled());
        config.getField("check_facebook_installed").asBoolean().setValue(firstCfg.getCheckFacebookInstalled());
        config.getField("check_facebook_installed").setPresent(secondCfg.hasCheckFacebookInstalled());
        config.getField("data_attributes_extraction_enabled").asBoolean().setValue(firstCfg.getDataAttributesExtractionEnabled());
        config.getField("data_attributes_extraction_enabled").setPresent(secondCfg.hasDataAttributesExtractionEnabled());
        config.getField("add_contact_footer_enabled").asBoolean().setValue(firstCfg.getAddContactFooterEnabled());
        config.getField("add_contact_footer_enabled").setPresent(secondCfg.hasAddContactFooterEnabled());
        config.getField("read_push_button_show").asBoolean().setValue(firstCfg.getReadPushButtonShow());
        config.getField("read_push_button_show").setPresent(secondCfg.hasReadPushButtonShow());
        config.getField("push_action_icon_allowed").asBoolean().setValue(firstCfg.getPushActionIconAllowed());
        config.getField("push_action_icon_allowed").setPresent(secondCfg.hasPushActionIconAllowed());
        config.getField("libverify_enabled").asBoolean().setValue(firstCfg.getLibverifyEnabled());
        config.getField("libverify_enabled").setPresent(secondCfg.hasLibverifyEnabled());
        config.getField("recaptcha_enabled").asBoolean().setValue(firstCfg.getRecaptchaEnabled());
        config.getField("recaptcha_enabled").setPresent(secondCfg.hasRecaptchaEnabled());
        config.getField("msg_body_ad_block_enabled").asBoolean().setValue(firstCfg.getMsgBodyAdBlockEnabled());
        config.getField("msg_body_ad_block_enabled").setPresent(secondCfg.hasMsgBodyAdBlockEnabled());
        // A period in seconds stored as an int, with no conversion or range check.
        config.getField("connection_sampling_period_seconds").asInt().setValue(firstCfg.getConnectionSamplingPeriodSeconds());
        config.getField("connection_sampling_period_seconds").setPresent(secondCfg.hasConnectionSamplingPeriodSeconds());
        config.getField("logs_in_crash_report_enabled").asBoolean().setValue(firstCfg.getLogsInCrashReportEnabled());
        config.getField("logs_in_crash_report_enabled").setPresent(secondCfg.hasLogsInCrashReportEnabled());

        // More flat booleans on config, each independent of the others.
        config.getField("user_data_refresh_enabled").asBoolean().setValue(firstCfg.getUserDataRefreshEnabled());
        config.getField("user_data_refresh_enabled").setPresent(secondCfg.hasUserDataRefreshEnabled());
        config.getField("submit_form_enabled").asBoolean().setValue(firstCfg.getSubmitFormEnabled());
        config.getField("submit_form_enabled").setPresent(secondCfg.hasSubmitFormEnabled());
        config.getField("safety_verification_enabled").asBoolean().setValue(firstCfg.getSafetyVerificationEnabled());
        config.getField("safety_verification_enabled").setPresent(secondCfg.hasSafetyVerificationEnabled());
        // A single-leaf nested object, handled in the usual flag-then-leaf order.
        StrictObjectField changeCategory = config.getField("change_category").asStrictObject();
        DTOConfiguration.Config.ChangeCategoryConfig firstChangeCategoryConfig = firstCfg.getChangeCategory();
        DTOConfiguration.Config.ChangeCategoryConfig secondChangeCategoryConfig = secondCfg.getChangeCategory();
        changeCategory.setPresent(secondCfg.hasChangeCategory());
        changeCategory.getField("allow_filter_creation").asBoolean().setValue(firstChangeCategoryConfig.getAllowFilterCreation());
        changeCategory.getField("allow_filter_creation").setPresent(secondChangeCategoryConfig.hasAllowFilterCreation());
        // The local name differs from the key: the node key is "schedule", and the DTO getter is
        // getSchedule().
        StrictObjectField scheduleSendConfig = config.getField("schedule").asStrictObject();
        DTOConfiguration.Config.ScheduleSendConfig firstScheduleSendConfig = firstCfg.getSchedule();
        DTOConfiguration.Config.ScheduleSendConfig secondScheduleSendConfig = secondCfg.getSchedule();
        scheduleSendConfig.setPresent(secondCfg.hasSchedule());
        scheduleSendConfig.getField("schedule_send").asBoolean().setValue(firstScheduleSendConfig.getScheduleSend());
        scheduleSendConfig.getField("schedule_send").setPresent(secondScheduleSendConfig.hasScheduleSend());
        scheduleSendConfig.getField("default_tab").asString().setValue(firstScheduleSendConfig.getDefaultTab());
        scheduleSendConfig.getField("default_tab").setPresent(secondScheduleSendConfig.hasDefaultTab());
        // The delay is an int leaf with no stated unit in this method.
        scheduleSendConfig.getField("delay").asInt().setValue(firstScheduleSendConfig.getDelay());
        scheduleSendConfig.getField("delay").setPresent(secondScheduleSendConfig.hasDelay());
        // Every leaf of this object is written through asInt, and each has its own presence check
        // on secondAppSyncConfig.
        StrictObjectField appSyncConfig = config.getField("app_sync").asStrictObject();
        DTOConfiguration.Config.AppSyncConfig firstAppSyncConfig = firstCfg.getAppSync();
        DTOConfiguration.Config.AppSyncConfig secondAppSyncConfig = secondCfg.getAppSync();
        appSyncConfig.setPresent(secondCfg.hasAppSync());
        // The integers are copied as they are. This method does not check what each number means
        // or its range.
        appSyncConfig.getField("meta_thread_option").asInt().setValue(firstAppSyncConfig.getMetaThreadOption());
        appSyncConfig.getField("meta_thread_option").setPresent(secondAppSyncConfig.hasMetaThreadOption());
        appSyncConfig.getField("mail_check").asInt().setValue(firstAppSyncConfig.getMailCheck());
        appSyncConfig.getField("mail_check").setPresent(secondAppSyncConfig.hasMailCheck());
        appSyncConfig.getField("helpers").asInt().setValue(firstAppSyncConfig.getHelpers());
        appSyncConfig.getField("helpers").setPresent(secondAppSyncConfig.hasHelpers());
        appSyncConfig.getField("security").asInt().setValue(firstAppSyncConfig.getSecurity());
        appSyncConfig.getField("security").setPresent(secondAppSyncConfig.hasSecurity());
        appSyncConfig.getField("filters").asInt().setValue(firstAppSyncConfig.getFilters());
        appSyncConfig.getField("filters").setPresent(secondAppSyncConfig.hasFilters());
        appSyncConfig.getField("aliases").asInt().setValue(firstAppSyncConfig.getAliases());
        appSyncConfig.getField("aliases").setPresent(secondAppSyncConfig.hasAliases());
        // A long flat run on config follows: booleans with a few string and integer leaves mixed
        // in.
        config.getField("shrink_enabled").asBoolean().setValue(firstCfg.getShrinkEnabled());
        config.getField("shrink_enabled").setPresent(secondCfg.hasShrinkEnabled());
        config.getField("real_select_all_enabled").asBoolean().setValue(firstCfg.getRealSelectAllEnabled());
        config.getField("real_select_all_enabled").setPresent(secondCfg.hasRealSelectAllEnabled());
        config.getField("real_select_all_enabled_in_trash").asBoolean().setValue(firstCfg.getRealSelectAllEnabledInTrash());
        config.getField("real_select_all_enabled_in_trash").setPresent(secondCfg.hasRealSelectAllEnabledInTrash());
        // A version kept as a string, so no numeric comparison or parsing happens here.
        config.getField("min_supported_sbrowser_version").asString().setValue(firstCfg.getMinSupportedSbrowserVersion());
        config.getField("min_supported_sbrowser_version").setPresent(secondCfg.hasMinSupportedSbrowserVersion());
        config.getField("unified_attach_download_enabled").asBoolean().setValue(firstCfg.getUnifiedAttachDownloadEnabled());
        config.getField("unified_attach_download_enabled").setPresent(secondCfg.hasUnifiedAttachDownloadEnabled());
        config.getField("personal_data_processing_denial_visible").asBoolean().setValue(firstCfg.getPersonalDataProcessingDenialVisible());
        config.getField("personal_data_processing_denial_visible").setPresent(secondCfg.hasPersonalDataProcessingDenialVisible());
        config.getField("cloud_upload_enabled").asBoolean().setValue(firstCfg.getCloudUploadEnabled());
        config.getField("cloud_upload_enabled").setPresent(secondCfg.hasCloudUploadEnabled());
        // Two string leaves. The second is a URL copied as it is.
        config.getField("dkim_warning").asString().setValue(firstCfg.getDkimWarning());
        config.getField("dkim_warning").setPresent(secondCfg.hasDkimWarning());
        config.getField("default_dkim_more_url").asString().setValue(firstCfg.getDefaultDkimMoreUrl());
        config.getField("default_dkim_more_url").setPresent(secondCfg.hasDefaultDkimMoreUrl());
        config.getField("smart_reply_enabled").asBoolean().setValue(firstCfg.getSmartReplyEnabled());
        config.getField("smart_reply_enabled").setPresent(secondCfg.hasSmartReplyEnabled());
        config.getField("backend_quote_enabled").asBoolean().setValue(firstCfg.getBackendQuoteEnabled());
        config.getField("backend_quote_enabled").setPresent(secondCfg.hasBackendQuoteEnabled());
        // An integer threshold, and the next line writes an angle as an int. Both are copied
        // without range checks.
        config.getField("server_quotation_trashold").asInt().setValue(firstCfg.getServerQuotationTrashold());
        config.getField("server_quotation_trashold").setPresent(secondCfg.hasServerQuotationTrashold());
        config.getField("drawer_scroll_angle").asInt().setValue(firstCfg.getDrawerScrollAngle());
        config.getField("drawer_scroll_angle").setPresent(secondCfg.hasDrawerScrollAngle());
        config.getField("firebase_performance_enabled").asBoolean().setValue(firstCfg.getFirebasePerformanceEnabled());
        config.getField("firebase_performance_enabled").setPresent(secondCfg.hasFirebasePerformanceEnabled());
        // Booleans continue up to the next nested block.
        config.getField("auth_type_preference_enabled").asBoolean().setValue(firstCfg.getAuthTypePreferenceEnabled());
        config.getField("auth_type_preference_enabled").setPresent(secondCfg.hasAuthTypePreferenceEnabled());
        config.getField("sanitize_cookie_redirect_enabled").asBoolean().setValue(firstCfg.getSanitizeCookieRedirectEnabled());
        config.getField("sanitize_cookie_redirect_enabled").setPresent(secondCfg.hasSanitizeCookieRedirectEnabled());

        // Four string leaves. The agreement date is copied as a string and not parsed.
        StrictObjectField licenseAgreement = config.getField("license_agreement").asStrictObject();
        DTOConfiguration.Config.LicenseAgreement firstLicenseAgreement = firstCfg.getLicenseAgreement();
        DTOConfiguration.Config.LicenseAgreement secondLicenseAgreement = secondCfg.getLicenseAgreement();
        licenseAgreement.setPresent(secondCfg.hasLicenseAgreement());
        licenseAgreement.getField("agreement_date").asString().setValue(firstLicenseAgreement.getAgreementDate());
        licenseAgreement.getField("agreement_date").setPresent(secondLicenseAgreement.hasAgreementDate());
        licenseAgreement.getField("privacy_policy_url").asString().setValue(firstLicenseAgreement.getPrivacyPolicyUrl());
        licenseAgreement.getField("privacy_policy_url").setPresent(secondLicenseAgreement.hasPrivacyPolicyUrl());
        licenseAgreement.getField("terms_of_use_url").asString().setValue(firstLicenseAgreement.getTermsOfUseUrl());
        licenseAgreement.getField("terms_of_use_url").setPresent(secondLicenseAgreement.hasTermsOfUseUrl());
        licenseAgreement.getField("changes_high_level_summary_url").asString().setValue(firstLicenseAgreement.getChangesHighLevelSummaryUrl());
        licenseAgreement.getField("changes_high_level_summary_url").setPresent(secondLicenseAgreement.hasChangesHighLevelSummaryUrl());
        // A group of integer leaves, plus one long (sending_outdate_period_s) that uses asLong.
        config.getField("out_date_period").asInt().setValue(firstCfg.getOutDatePeriod());
        config.getField("out_date_period").setPresent(secondCfg.hasOutDatePeriod());
        config.getField("glide_cache_size_kb").asInt().setValue(firstCfg.getGlideCacheSizeKb());
        config.getField("glide_cache_size_kb").setPresent(secondCfg.hasGlideCacheSizeKb());
        // The long leaf of this group. Its view has to stay asLong unless the getter's type
        // changes too.
        config.getField("sending_outdate_period_s").asLong().setValue(firstCfg.getSendingOutdatePeriodS());
        config.getField("sending_outdate_period_s").setPresent(secondCfg.hasSendingOutdatePeriodS());
        // Three bandwidth defaults written as separate int leaves. No ordering between them is
        // enforced here.
        config.getField("default_poor_bandwidth").asInt().setValue(firstCfg.getDefaultPoorBandwidth());
        config.getField("default_poor_bandwidth").setPresent(secondCfg.hasDefaultPoorBandwidth());
        config.getField("default_moderate_bandwidth").asInt().setValue(firstCfg.getDefaultModerateBandwidth());
        config.getField("default_moderate_bandwidth").setPresent(secondCfg.hasDefaultModerateBandwidth());
        config.getField("default_good_bandwidth").asInt().setValue(firstCfg.getDefaultGoodBandwidth());
        config.getField("default_good_bandwidth").setPresent(secondCfg.hasDefaultGoodBandwidth());
        config.getField("local_push_polling_period").asInt().setValue(firstCfg.getLocalPushPollingPeriod());
        config.getField("local_push_polling_period").setPresent(secondCfg.hasLocalPushPollingPeriod());
        // A string leaf ends this flat group.
        config.getField("allowed_ads_management").asString().setValue(firstCfg.getAllowedAdsManagement());
        config.getField("allowed_ads_management").setPresent(secondCfg.hasAllowedAdsManagement());

        // Seven leaves of mixed kinds: booleans, strings and an int timeout.
        StrictObjectField ampSettings = config.getField("amp_settings").asStrictObject();
        DTOConfiguration.Config.AmpConfig firstAmpConfig = firstCfg.getAmpSettings();
        DTOConfiguration.Config.AmpConfig secondAmpConfig = secondCfg.getAmpSettings();
        ampSettings.setPresent(secondCfg.hasAmpSettings());
        ampSettings.getField("enabled").asBoolean().setValue(firstAmpConfig.getEnabled());
        ampSettings.getField("enabled").setPresent(secondAmpConfig.hasEnabled());
        ampSettings.getField("iframe_src").asString().setValue(firstAmpConfig.getIframeSrc());
        ampSettings.getField("iframe_src").setPresent(secondAmpConfig.hasIframeSrc());
        ampSettings.getField("cdn_host").asString().setValue(firstAmpConfig.getCdnHost());
        ampSettings.getField("cdn_host").setPresent(secondAmpConfig.hasCdnHost());
        ampSettings.getField("proxy_host").asString().setValue(firstAmpConfig.getProxyHost());
        ampSettings.getField("proxy_host").setPresent(secondAmpConfig.hasProxyHost());
        ampSettings.getField("debug").asBoolean().setValue(firstAmpConfig.getDebug());
        ampSettings.getField("debug").setPresent(secondAmpConfig.hasDebug());
        // The timeout is an int with no unit conversion.
        ampSettings.getField("timeout").asInt().setValue(firstAmpConfig.getTimeout());
        ampSettings.getField("timeout").setPresent(secondAmpConfig.hasTimeout());
        ampSettings.getField("viewer_log_tag").asString().setValue(firstAmpConfig.getViewerLogTag());
        ampSettings.getField("viewer_log_tag").setPresent(secondAmpConfig.hasViewerLogTag());
        // Four flat booleans sit between the nested blocks.
        config.getField("webview_mixed_sources_enabled").asBoolean().setValue(firstCfg.getWebviewMixedSourcesEnabled());
        config.getField("webview_mixed_sources_enabled").setPresent(secondCfg.hasWebviewMixedSourcesEnabled());
        config.getField("money_transfer_enabled").asBoolean().setValue(firstCfg.getMoneyTransferEnabled());
        config.getField("money_transfer_enabled").setPresent(secondCfg.hasMoneyTransferEnabled());
        config.getField("radars_enabled").asBoolean().setValue(firstCfg.getRadarsEnabled());
        config.getField("radars_enabled").setPresent(secondCfg.hasRadarsEnabled());
        config.getField("shopfully_enabled").asBoolean().setValue(firstCfg.getShopfullyEnabled());
        config.getField("shopfully_enabled").setPresent(secondCfg.hasShopfullyEnabled());
        // Two boolean leaves, checked separately on secondOAuthButton.
        StrictObjectField oauthButtonConfig = config.getField("oauth_button").asStrictObject();
        DTOConfiguration.Config.OAuthButtonConfig firstOAuthButton = firstCfg.getOauthButton();
        DTOConfiguration.Config.OAuthButtonConfig secondOAuthButton = secondCfg.getOauthButton();
        oauthButtonConfig.setPresent(secondCfg.hasOauthButton());
        oauthButtonConfig.getField("show_email").asBoolean().setValue(firstOAuthButton.getShowEmail());
        oauthButtonConfig.getField("show_email").setPresent(secondOAuthButton.hasShowEmail());
        oauthButtonConfig.getField("show_user_info_multiple_accounts").asBoolean().setValue(firstOAuthButton.getShowUserInfoMultipleAccounts());
        oauthButtonConfig.getField("show_user_info_multiple_accounts").setPresent(secondOAuthButton.hasShowUserInfoMultipleAccounts());

        // Metathreads writes one leaf, then the nested status object, then three more leaves. All
        // of them go on the same metathreads node through the local, before and after the nested
        // block.
        StrictObjectField metathreads = config.getField("metathreads").asStrictObject();
        DTOConfiguration.Config.MetaThreadConfig firstMetaThreadConfig = firstCfg.getMetathreads();
        DTOConfiguration.Config.MetaThreadConfig secondMetaThreadConfig = secondCfg.getMetathreads();
        metathreads.setPresent(secondCfg.hasMetathreads());
        metathreads.getField("show_subject").asBoolean().setValue(firstMetaThreadConfig.getShowSubject());
        metathreads.getField("show_subject").setPresent(secondMetaThreadConfig.hasShowSubject());
        // Nested under metathreads. Its flag is asked of secondMetaThreadConfig.
        StrictObjectField status = metathreads.getField("status").asStrictObject();
        DTOConfiguration.Config.MetaThreadConfig.Status firstMetaThreadStatus = firstMetaThreadConfig.getStatus();
        DTOConfiguration.Config.MetaThreadConfig.Status secondMetaThreadStatus = secondMetaThreadConfig.getStatus();
        status.setPresent(secondMetaThreadConfig.hasStatus());
        // All four status leaves are strings, including the force_enabled and force_disabled ones.
        // The views follow the getter types.
        status.getField("force_enabled").asString().setValue(firstMetaThreadStatus.getForceEnabled());
        status.getField("force_enabled").setPresent(secondMetaThreadStatus.hasForceEnabled());
        status.getField("force_disabled").asString().setValue(firstMetaThreadStatus.getForceDisabled());
        status.getField("force_disabled").setPresent(secondMetaThreadStatus.hasForceDisabled());
        status.getField("use_ui_flag").asString().setValue(firstMetaThreadStatus.getUseUiFlag());
        status.getField("use_ui_flag").setPresent(secondMetaThreadStatus.hasUseUiFlag());
        status.getField("default_policy").asString().setValue(firstMetaThreadStatus.getDefaultPolicy());
        status.getField("default_policy").setPresent(secondMetaThreadStatus.hasDefaultPolicy());
        // After the nested status block, writes return to the metathreads node.
        metathreads.getField("show_new_counter").asBoolean().setValue(firstMetaThreadConfig.getShowNewCounter());
        metathreads.getField("show_new_counter").setPresent(secondMetaThreadConfig.hasShowNewCounter());
        metathreads.getField("bold_domains_enabled").asBoolean().setValue(firstMetaThreadConfig.getBoldDomainsEnabled());
        metathreads.getField("bold_domains_enabled").setPresent(secondMetaThreadConfig.hasBoldDomainsEnabled());
        metathreads.getField("undo_enabled").asBoolean().setValue(firstMetaThreadConfig.getUndoEnabled());
        metathreads.getField("undo_enabled").setPresent(secondMetaThreadConfig.hasUndoEnabled());
        // Three leaves: one boolean and two int limits, copied without checks.
        StrictObjectField metathreadToMyselfConfig = config.getField("metathread_to_myself").asStrictObject();
        DTOConfiguration.Config.ToMyselfMetaThreadConfig firstToMyselfMetaThreadConfig = firstCfg.getMetathreadToMyself();
        DTOConfiguration.Config.ToMyselfMetaThreadConfig secondToMyselfMetaThreadConfig = secondCfg.getMetathreadToMyself();
        metathreadToMyselfConfig.setPresent(secondCfg.hasMetathreadToMyself());
        metathreadToMyselfConfig.getField("enabled_in_settings").asBoolean().setValue(firstToMyselfMetaThreadConfig.getEnabledInSettings());
        metathreadToMyselfConfig.getField("enabled_in_settings").setPresent(secondToMyselfMetaThreadConfig.hasEnabledInSettings());
        metathreadToMyselfConfig.getField("subject_limit_in_symbols").asInt().setValue(firstToMyselfMetaThreadConfig.getSubjectLimitInSymbols());
        metathreadToMyselfConfig.getField("subject_limit_in_symbols").setPresent(secondToMyselfMetaThreadConfig.hasSubjectLimitInSymbols());
        metathreadToMyselfConfig.getField("subjects_max_lines").asInt().setValue(firstToMyselfMetaThreadConfig.getSubjectsMaxLines());
        metathreadToMyselfConfig.getField("subjects_max_lines").setPresent(secondToMyselfMetaThreadConfig.hasSubjectsMaxLines());

        // The first of three blocks with the same shape: an enabled flag and an "actions" object
        // holding has_unread_mail and no_unread_mail, each with one "main" string.
        StrictObjectField massOperations = config.getField("mass_operations").asStrictObject();
        DTOConfiguration.Config.MassOperations firstMassOperations = firstCfg.getMassOperations();
        DTOConfiguration.Config.MassOperations secondMassOperations = secondCfg.getMassOperations();
        massOperations.setPresent(secondCfg.hasMassOperations());
        massOperations.getField("enabled").asBoolean().setValue(firstMassOperations.getEnabled());
        massOperations.getField("enabled").setPresent(secondMassOperations.hasEnabled());
        // Presence of "actions" is asked of secondMassOperations, one level up.
        StrictObjectField mo_actions = massOperations.getField("actions").asStrictObject();
        DTOConfiguration.Config.MassOperations.Actions firstMassOperationsActions = firstMassOperations.getActions();
        DTOConfiguration.Config.MassOperations.Actions secondMassOperationsActions = secondMassOperations.getActions();
        mo_actions.setPresent(secondMassOperations.hasActions());

        // Two levels below mass_operations. Flag first, then the single string leaf.
        StrictObjectField unread = mo_actions.getField("has_unread_mail").asStrictObject();
        DTOConfiguration.Config.MassOperations.Actions.HasUnreadMail firstHasUnread = firstMassOperationsActions.getHasUnreadMail();
        DTOConfiguration.Config.MassOperations.Actions.HasUnreadMail secondHasUnread = secondMassOperationsActions.getHasUnreadMail();
        unread.setPresent(secondMassOperationsActions.hasHasUnreadMail());
        unread.getField("main").asString().setValue(firstHasUnread.getMain());
        unread.getField("main").setPresent(secondHasUnread.hasMain());
        // Same shape as the node above, with its own first/second pair and flags.
        StrictObjectField noUnread = mo_actions.getField("no_unread_mail").asStrictObject();
        DTOConfiguration.Config.MassOperations.Actions.NoUnreadMail firstNoUnread = firstMassOperationsActions.getNoUnreadMail();
        DTOConfiguration.Config.MassOperations.Actions.NoUnreadMail secondNoUnread = secondMassOperationsActions.getNoUnreadMail();
        noUnread.setPresent(secondMassOperationsActions.hasNoUnreadMail());
        noUnread.getField("main").asString().setValue(firstNoUnread.getMain());
        noUnread.getField("main").setPresent(secondNoUnread.hasMain());

        // The second block of the same shape. Its DTO types are the AnyFolder variants, so these
        // locals cannot be swapped with those of the block above.
        StrictObjectField massOperationsAnyFolder = config.getField("mass_operations_any_folder").asStrictObject();
        DTOConfiguration.Config.MassOperationsAnyFolder firstMassOperationsAnyFolder = firstCfg.getMassOperationsAnyFolder();
        DTOConfiguration.Config.MassOperationsAnyFolder secondMassOperationsAnyFolder = secondCfg.getMassOperationsAnyFolder();
        massOperationsAnyFolder.setPresent(secondCfg.hasMassOperationsAnyFolder());
        massOperationsAnyFolder.getField("enabled").asBoolean().setValue(firstMassOperationsAnyFolder.getEnabled());
        massOperationsAnyFolder.getField("enabled").setPresent(secondMassOperationsAnyFolder.hasEnabled());
        // The "actions" key is reused. It is the receiver local that places this node under
        // mass_operations_any_folder.
        StrictObjectField mo_af_actions = massOperationsAnyFolder.getField("actions").asStrictObject();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions firstAnyFolderActions = firstMassOperationsAnyFolder.getActions();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions secondAnyFolderActions = secondMassOperationsAnyFolder.getActions();
        mo_af_actions.setPresent(secondMassOperationsAnyFolder.hasActions());

        // The first-side local here has no "first" prefix. The second-side local still reads from
        // the second configuration only for presence.
        StrictObjectField afUnread = mo_af_actions.getField("has_unread_mail").asStrictObject();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail anyFolderHasUnreadMail = firstAnyFolderActions.getHasUnreadMail();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail secondAnyFolderHasUnreadMail = secondAnyFolderActions.getHasUnreadMail();
        afUnread.setPresent(secondAnyFolderActions.hasHasUnreadMail());
        afUnread.getField("main").asString().setValue(anyFolderHasUnreadMail.getMain());
        afUnread.getField("main").setPresent(secondAnyFolderHasUnreadMail.hasMain());
        // Mirrors the unread node above, reading the NoUnreadMail sub-objects.
        StrictObjectField afNoUnread = mo_af_actions.getField("no_unread_mail").asStrictObject();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail anyFolderNoUnread = firstAnyFolderActions.getNoUnreadMail();
        DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail secondAnyFolderNoUnread = secondAnyFolderActions.getNoUnreadMail();
        afNoUnread.setPresent(secondAnyFolderActions.hasNoUnreadMail());
        afNoUnread.getField("main").asString().setValue(anyFolderNoUnread.getMain());
        afNoUnread.getField("main").setPresent(secondAnyFolderNoUnread.hasMain());

        // The third block of the same shape, using the Search variants of the DTO types.
        StrictObjectField massOperationsSearch = config.getField("mass_operations_search").asStrictObject();
        DTOConfiguration.Config.MassOperationsSearch firstMassOperationsSearch = firstCfg.getMassOperationsSearch();
        DTOConfiguration.Config.MassOperationsSearch secondMassOperationsSearch = secondCfg.getMassOperationsSearch();
        massOperationsSearch.setPresent(secondCfg.hasMassOperationsSearch());
        massOperationsSearch.getField("enabled").asBoolean().setValue(firstMassOperationsSearch.getEnabled());
        massOperationsSearch.getField("enabled").setPresent(secondMassOperationsSearch.hasEnabled());
        // Again an "actions" node, this time under mass_operations_search.
        StrictObjectField mo_search_actions = massOperationsSearch.getField("actions").asStrictObject();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions firstSearchActions = firstMassOperationsSearch.getActions();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions secondSearchActions = secondMassOperationsSearch.getActions();
        mo_search_actions.setPresent(secondMassOperationsSearch.hasActions());

        // As in the any-folder block, the first-side local has no prefix. Only its value is read.
        StrictObjectField searchUnread = mo_search_actions.getField("has_unread_mail").asStrictObject();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail searchHasUnreadMail = firstSearchActions.getHasUnreadMail();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail secondSearchHasUnreadMail = secondSearchActions.getHasUnreadMail();
        searchUnread.setPresent(secondSearchActions.hasHasUnreadMail());
        searchUnread.getField("main").asString().setValue(searchHasUnreadMail.getMain());
        searchUnread.getField("main").setPresent(secondSearchHasUnreadMail.hasMain());
        // This closes the last of the three parallel blocks.
        StrictObjectField searchNoUnread = mo_search_actions.getField("no_unread_mail").asStrictObject();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail searchNoUnreadMail = firstSearchActions.getNoUnreadMail();
        DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail secondSearchNoUnreadMail = secondSearchActions.getNoUnreadMail();
        searchNoUnread.setPresent(secondSearchActions.hasNoUnreadMail());
        searchNoUnread.getField("main").asString().setValue(searchNoUnreadMail.getMain());
        searchNoUnread.getField("main").setPresent(secondSearchNoUnreadMail.hasMain());

        // Three related booleans on config, each with its own presence check.
        config.getField("remove_after_spam_enabled").asBoolean().setValue(firstCfg.getRemoveAfterSpamEnabled());
        config.getField("remove_after_spam_enabled").setPresent(secondCfg.hasRemoveAfterSpamEnabled());
        config.getField("remove_after_spam_granted_by_default").asBoolean().setValue(firstCfg.getRemoveAfterSpamGrantedByDefault());
        config.getField("remove_after_spam_granted_by_default").setPresent(secondCfg.hasRemoveAfterSpamGrantedByDefault());
        config.getField("remove_after_spam_newsletters_only").asBoolean().setValue(firstCfg.getRemoveAfterSpamNewslettersOnly());
        config.getField("remove_after_spam_newsletters_only").setPresent(secondCfg.hasRemoveAfterSpamNewslettersOnly());
        // Holds ints, a string, and two nested objects (a slide and a list), each set up in the
        // same flag-then-leaves order.
        StrictObjectField editModeTutorial = config.getField("edit_mode_tutorial").asStrictObject();
        DTOConfiguration.Config.EditModeTutorial firstEditModeTutorial = firstCfg.getEditModeTutorial();
        DTOConfiguration.Config.EditModeTutorial secondEditModeTutorial = secondCfg.getEditModeTutorial();
        editModeTutorial.setPresent(secondCfg.hasEditModeTutorial());
        editModeTutorial.getField("enabled").asBoolean().setValue(firstEditModeTutorial.getEnabled());
        editModeTutorial.getField("enabled").setPresent(secondEditModeTutorial.hasEnabled());
        // The four launch counts are separate int leaves. Nothing here requires the second-showing
        // counts to exceed the first.
        editModeTutorial.getField("min_launches_before_first_showing").asInt().setValue(firstEditModeTutorial.getMinLaunchesBeforeFirstShowing());
        editModeTutorial.getField("min_launches_before_first_showing").setPresent(secondEditModeTutorial.hasMinLaunchesBeforeFirstShowing());
        editModeTutorial.getField("min_launches_before_second_showing").asInt().setValue(firstEditModeTutorial.getMinLaunchesBeforeSecondShowing());
        editModeTutorial.getField("min_launches_before_second_showing").setPresent(secondEditModeTutorial.hasMinLaunchesBeforeSecondShowing());
        editModeTutorial.getField("min_launches_without_user_interaction_before_first_showing").asInt().setValue(firstEditModeTutorial.getMinLaunchesWithoutUserInteractionBeforeFirstShowing());
        editModeTutorial.getField("min_launches_without_user_interaction_before_first_showing").setPresent(secondEditModeTutorial.hasMinLaunchesWithoutUserInteractionBeforeFirstShowing());
        editModeTutorial.getField("min_launches_without_user_interaction_before_second_showing").asInt().setValue(firstEditModeTutorial.getMinLaunchesWithoutUserInteractionBeforeSecondShowing());
        editModeTutorial.getField("min_launches_without_user_interaction_before_second_showing").setPresent(secondEditModeTutorial.hasMinLaunchesWithoutUserInteractionBeforeSecondShowing());
        // The type is stored as a string, so its allowed values are not checked here.
        editModeTutorial.getField("edit_mode_tutorial_type").asString().setValue(firstEditModeTutorial.getEditModeTutorialType());
        editModeTutorial.getField("edit_mode_tutorial_type").setPresent(secondEditModeTutorial.hasEditModeTutorialType());
        // Nested under edit_mode_tutorial. Its flag is asked of secondEditModeTutorial.
        StrictObjectField slide = editModeTutorial.getField("edit_mode_tutorial_slide").asStrictObject();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide firstEditModeTutorialSlide = firstEditModeTutorial.getEditModeTutorialSlide();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide secondEditModeTutorialSlide = secondEditModeTutorial.getEditModeTutorialSlide();
        slide.setPresent(secondEditModeTutorial.hasEditModeTutorialSlide());
        slide.getField("add_pulsar_on_edit_mode_tutorial_slide").asBoolean().setValue(firstEditModeTutorialSlide.getAddPulsarOnEditModeTutorialSlide());
        slide.getField("add_pulsar_on_edit_mode_tutorial_slide").setPresent(secondEditModeTutorialSlide.hasAddPulsarOnEditModeTutorialSlide());
        slide.getField("add_close_on_edit_mode_tutorial_slide").asBoolean().setValue(firstEditModeTutorialSlide.getAddCloseOnEditModeTutorialSlide());
        slide.getField("add_close_on_edit_mode_tutorial_slide").setPresent(secondEditModeTutorialSlide.hasAddCloseOnEditModeTutorialSlide());
        slide.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").asBoolean().setValue(firstEditModeTutorialSlide.getCloseOnClickEverywhereInEditModeTutorialSlide());
        slide.getField("close_on_click_everywhere_in_edit_mode_tutorial_slide").setPresent(secondEditModeTutorialSlide.hasCloseOnClickEverywhereInEditModeTutorialSlide());
        // A second nested object under the same parent, holding one string leaf.
        StrictObjectField list = editModeTutorial.getField("edit_mode_tutorial_list").asStrictObject();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList firstList = firstEditModeTutorial.getEditModeTutorialList();
        DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList secondList = secondEditModeTutorial.getEditModeTutorialList();
        list.setPresent(secondEditModeTutorial.hasEditModeTutorialList());
        list.getField("animation_type").asString().setValue(firstList.getAnimationType());
        list.getField("animation_type").setPresent(secondList.hasAnimationType());
        // Back on config: one string leaf, then booleans, then another string.
        config.getField("imap_redirect").asString().setValue(firstCfg.getImapRedirect());
        config.getField("imap_redirect").setPresent(secondCfg.hasImapRedirect());
        config.getField("show_calendar_thumbnail_html").asBoolean().setValue(firstCfg.getShowCalendarThumbnailHtml());
        config.getField("show_calendar_thumbnail_html").setPresent(secondCfg.hasShowCalendarThumbnailHtml());
        config.getField("request_phone_permissions").asBoolean().setValue(firstCfg.getRequestPhonePermissions());
        config.getField("request_phone_permissions").setPresent(secondCfg.hasRequestPhonePermissions());
        config.getField("thread_view_actions_mode").asString().setValue(firstCfg.getThreadViewActionsMode());
        config.getField("thread_view_actions_mode").setPresent(secondCfg.hasThreadViewActionsMode());

        // The local is spelled "hightlights" while the key and getter use "highlights"; only the
        // key string decides which node is written.
        StrictObjectField hightlights = config.getField("highlights").asStrictObject();
        DTOConfiguration.Config.Highlights firstHightlights = firstCfg.getHighlights();
        DTOConfiguration.Config.Highlights secondHightlights = secondCfg.getHighlights();
        hightlights.setPresent(secondCfg.hasHighlights());
        hightlights.getField("feature_name").asString().setValue(firstHightlights.getFeatureName());
        hightlights.getField("feature_name").setPresent(secondHightlights.hasFeatureName());
        // Mixed booleans and strings, each written and flagged on its own.
        hightlights.getField("highlight_settings_button").asBoolean().setValue(firstHightlights.getHighlightSettingsButton());
        hightlights.getField("highlight_settings_button").setPresent(secondHightlights.hasHighlightSettingsButton());
        hightlights.getField("highlight_toolbar_counter").asBoolean().setValue(firstHightlights.getHighlightToolbarCounter());
        hightlights.getField("highlight_toolbar_counter").setPresent(secondHightlights.hasHighlightToolbarCounter());
        hightlights.getField("highlight_settings_item").asString().setValue(firstHightlights.getHighlightSettingsItem());
        hightlights.getField("highlight_settings_item").setPresent(secondHightlights.hasHighlightSettingsItem());
        hightlights.getField("go_straight_to_highlighted_item").asBoolean().setValue(firstHightlights.getGoStraightToHighlightedItem());
        hightlights.getField("go_straight_to_highlighted_item").setPresent(secondHightlights.hasGoStraightToHighlightedItem());

        // Holds one nested object, and this method writes only presence for both levels.
        StrictObjectField barActions = config.getField("bar_actions").asStrictObject();
        DTOConfiguration.Config.BarActions firstBarActions = firstCfg.getBarActions();
        DTOConfiguration.Config.BarActions secondBarActions = secondCfg.getBarActions();
        barActions.setPresent(secondCfg.hasBarActions());
        // Only this node's flag is set here, from secondBarActions.
        StrictObjectField messagesInThread = barActions.getField("messages_in_thread").asStrictObject();
        firstBarActions.getMessagesInThread();
        secondBarActions.getMessagesInThread();
        messagesInThread.setPresent(secondBarActions.hasMessagesInThread());

        // Three leaves: a boolean, an int counter and a string name.
        StrictObjectField quickActionsTutorial = config.getField("quick_actions_tutorial").asStrictObject();
        DTOConfiguration.Config.QuickActionsTutorial firstQuickActionsTutorial = firstCfg.getQuickActionsTutorial();
        DTOConfiguration.Config.QuickActionsTutorial secondQuickActionsTutorial = secondCfg.getQuickActionsTutorial();
        quickActionsTutorial.setPresent(secondCfg.hasQuickActionsTutorial());
        quickActionsTutorial.getField("enabled").asBoolean().setValue(firstQuickActionsTutorial.getEnabled());
        quickActionsTutorial.getField("enabled").setPresent(secondQuickActionsTutorial.hasEnabled());
        quickActionsTutorial.getField("start_counter").asInt().setValue(firstQuickActionsTutorial.getStartCounter());
        quickActionsTutorial.getField("start_counter").setPresent(secondQuickActionsTutorial.hasStartCounter());
        quickActionsTutorial.getField("tutorial_design_name").asString().setValue(firstQuickActionsTutorial.getTutorialDesignName());
        quickActionsTutorial.getField("tutorial_design_name").setPresent(secondQuickActionsTutorial.hasTutorialDesignName());
        // Flat config leaves: a boolean, then integer sizes in megabytes and days, copied as
        // given.
        config.getField("notification_filter_enabled").asBoolean().setValue(firstCfg.getNotificationFilterEnabled());
        config.getField("notification_filter_enabled").setPresent(secondCfg.hasNotificationFilterEnabled());
        // The two megabyte limits are independent int leaves. Neither is checked against the
        // other.
        config.getField("shrink_attachments_limit_size_mb").asInt().setValue(firstCfg.getShrinkAttachmentsLimitSizeMb());
        config.getField("shrink_attachments_limit_size_mb").setPresent(secondCfg.hasShrinkAttachmentsLimitSizeMb());
        config.getField("prefetch_attachments_limit_size_mb").asInt().setValue(firstCfg.getPrefetchAttachmentsLimitSizeMb());
        config.getField("prefetch_attachments_limit_size_mb").setPresent(secondCfg.hasPrefetchAttachmentsLimitSizeMb());
        config.getField("shrink_soft_mode_period_in_days").asInt().setValue(firstCfg.getShrinkSoftModePeriodInDays());
        config.getField("shrink_soft_mode_period_in_days").setPresent(secondCfg.hasShrinkSoftModePeriodInDays());
        // A boolean and then a period in seconds stored as an int.
        config.getField("mail_cloud_section_enabled").asBoolean().setValue(firstCfg.getMailCloudSectionEnabled());
        config.getField("mail_cloud_section_enabled").setPresent(secondCfg.hasMailCloudSectionEnabled());
        config.getField("cloud_space_sync_period_in_seconds").asInt().setValue(firstCfg.getCloudSpaceSyncPeriodInSeconds());
        config.getField("cloud_space_sync_period_in_seconds").setPresent(secondCfg.hasCloudSpaceSyncPeriodInSeconds());

        // Three leaves; the impression cap and the period are ints without range checks.
        StrictObjectField notificationFilterPromo = config.getField("notification_filter_promo").asStrictObject();
        DTOConfiguration.Config.NotificationFilterPromo firstNotificationFilterPromo = firstCfg.getNotificationFilterPromo();
        DTOConfiguration.Config.NotificationFilterPromo secondNotificationFilterPromo = secondCfg.getNotificationFilterPromo();
        notificationFilterPromo.setPresent(secondCfg.hasNotificationFilterPromo());
        notificationFilterPromo.getField("enabled").asBoolean().setValue(firstNotificationFilterPromo.getEnabled());
        notificationFilterPromo.getField("enabled").setPresent(secondNotificationFilterPromo.hasEnabled());
        notificationFilterPromo.getField("max_impressions").asInt().setValue(firstNotificationFilterPromo.getMaxImpressions());
        notificationFilterPromo.getField("max_impressions").setPresent(secondNotificationFilterPromo.hasMaxImpressions());
        notificationFilterPromo.getField("period_in_days").asInt().setValue(firstNotificationFilterPromo.getPeriodInDays());
        notificationFilterPromo.getField("period_in_days").setPresent(secondNotificationFilterPromo.hasPeriodInDays());
        // A single flat boolean between nested blocks.
        config.getField("libverify_pushes_pass_enabled").asBoolean().setValue(firstCfg.getLibverifyPushesPassEnabled());
        config.getField("libverify_pushes_pass_enabled").setPresent(secondCfg.hasLibverifyPushesPassEnabled());
        // Seven leaves, six of them integers for times and offsets, stored as given. This method
        // does not enforce any order among morning, afternoon and evening.
        StrictObjectField importantLetterReminder = config.getField("important_letter_reminder").asStrictObject();
        DTOConfiguration.Config.ImportantLetterReminder firstImportantLetterReminder = firstCfg.getImportantLetterReminder();
        DTOConfiguration.Config.ImportantLetterReminder secondImportantLetterReminder = secondCfg.getImportantLetterReminder();
        importantLetterReminder.setPresent(secondCfg.hasImportantLetterReminder());
        importantLetterReminder.getField("enabled").asBoolean().setValue(firstImportantLetterReminder.getEnabled());
        importantLetterReminder.getField("enabled").setPresent(secondImportantLetterReminder.hasEnabled());
        importantLetterReminder.getField("morning").asInt().setValue(firstImportantLetterReminder.getMorning());
        importantLetterReminder.getField("morning").setPresent(secondImportantLetterReminder.hasMorning());
        importantLetterReminder.getField("afternoon").asInt().setValue(firstImportantLetterReminder.getAfternoon());
        importantLetterReminder.getField("afternoon").setPresent(secondImportantLetterReminder.hasAfternoon());
        importantLetterReminder.getField("evening").asInt().setValue(firstImportantLetterReminder.getEvening());
        importantLetterReminder.getField("evening").setPresent(secondImportantLetterReminder.hasEvening());
        // The minute values are copied as they are; negative numbers are not rejected here.
        importantLetterReminder.getField("diff_in_minutes").asInt().setValue(firstImportantLetterReminder.getDiffInMinutes());
        importantLetterReminder.getField("diff_in_minutes").setPresent(secondImportantLetterReminder.hasDiffInMinutes());
        importantLetterReminder.getField("min_time_in_minutes").asInt().setValue(firstImportantLetterReminder.getMinTimeInMinutes());
        importantLetterReminder.getField("min_time_in_minutes").setPresent(secondImportantLetterReminder.hasMinTimeInMinutes());
        importantLetterReminder.getField("default_custom_offset").asInt().setValue(firstImportantLetterReminder.getDefaultCustomOffset());
        importantLetterReminder.getField("default_custom_offset").setPresent(secondImportantLetterReminder.hasDefaultCustomOffset());
        // Two string leaves, an item id and a level, with no checks on their values.
        StrictObjectField menuItemPromo = config.getField("menu_item_promo").asStrictObject();
        DTOConfiguration.Config.MenuItemPromo firstMenuItemPromo = firstCfg.getMenuItemPromo();
        DTOConfiguration.Config.MenuItemPromo secondMenuItemPromo = secondCfg.getMenuItemPromo();
        menuItemPromo.setPresent(secondCfg.hasMenuItemPromo());
        menuItemPromo.getField("item_id").asString().setValue(firstMenuItemPromo.getItemId());
        menuItemPromo.getField("item_id").setPresent(secondMenuItemPromo.hasItemId());
        menuItemPromo.getField("level").asString().setValue(firstMenuItemPromo.getLevel());
        menuItemPromo.getField("level").setPresent(secondMenuItemPromo.hasLevel());
        // Seven leaves: four booleans, an int period, and two URL strings.
        StrictObjectField bonusOffline = config.getField("bonus_offline").asStrictObject();
        DTOConfiguration.Config.BonusOffline firstBonusOffline = firstCfg.getBonusOffline();
        DTOConfiguration.Config.BonusOffline secondBonusOffline = secondCfg.getBonusOffline();
        bonusOffline.setPresent(secondCfg.hasBonusOffline());
        bonusOffline.getField("enabled").asBoolean().setValue(firstBonusOffline.getEnabled());
        bonusOffline.getField("enabled").setPresent(secondBonusOffline.hasEnabled());
        bonusOffline.getField("promo_in_toolbar_enabled").asBoolean().setValue(firstBonusOffline.getPromoInToolbarEnabled());
        bonusOffline.getField("promo_in_toolbar_enabled").setPresent(secondBonusOffline.hasPromoInToolbarEnabled());
        bonusOffline.getField("promo_button_new_enabled").asBoolean().setValue(firstBonusOffline.getPromoButtonNewEnabled());
        bonusOffline.getField("promo_button_new_enabled").setPresent(secondBonusOffline.hasPromoButtonNewEnabled());
        bonusOffline.getField("promo_star_in_sidebar_enabled").asBoolean().setValue(firstBonusOffline.getPromoStarInSidebarEnabled());
        bonusOffline.getField("promo_star_in_sidebar_enabled").setPresent(secondBonusOffline.hasPromoStarInSidebarEnabled());
        // The period in days is an int copied as it is.
        bonusOffline.getField("sync_period_in_days").asInt().setValue(firstBonusOffline.getSyncPeriodInDays());
        bonusOffline.getField("sync_period_in_days").setPresent(secondBonusOffline.hasSyncPeriodInDays());
        bonusOffline.getField("terms_of_agreement_url").asString().setValue(firstBonusOffline.getTermsOfAgreementUrl());
        bonusOffline.getField("terms_of_agreement_url").setPresent(secondBonusOffline.hasTermsOfAgreementUrl());
        bonusOffline.getField("feedback_url").asString().setValue(firstBonusOffline.getFeedbackUrl());
        bonusOffline.getField("feedback_url").setPresent(secondBonusOffline.hasFeedbackUrl());
        // Two int leaves, a period and an action count.
        StrictObjectField senderKarmaSettings = config.getField("sender_karma_settings").asStrictObject();
        DTOConfiguration.Config.SenderKarmaSettings firstSenderKarmaSettings = firstCfg.getSenderKarmaSettings();
        DTOConfiguration.Config.SenderKarmaSettings secondSenderKarmaSettings = secondCfg.getSenderKarmaSettings();
        senderKarmaSettings.setPresent(secondCfg.hasSenderKarmaSettings());
        senderKarmaSettings.getField("period").asInt().setValue(firstSenderKarmaSettings.getPeriod());
        senderKarmaSettings.getField("period").setPresent(secondSenderKarmaSettings.hasPeriod());
        senderKarmaSettings.getField("recognizable_delete_actions_amount").asInt().setValue(firstSenderKarmaSettings.getRecognizableDeleteActionsAmount());
        senderKarmaSettings.getField("recognizable_delete_actions_amount").setPresent(secondSenderKarmaSettings.hasRecognizableDeleteActionsAmount());
        // A single-leaf object with its own node flag.
        StrictObjectField appUpdate = config.getField("app_update").asStrictObject();
        DTOConfiguration.Config.AppUpdate firstAppUpdate = firstCfg.getAppUpdate();
        DTOConfiguration.Config.AppUpdate secondAppUpdate = secondCfg.getAppUpdate();
        appUpdate.setPresent(secondCfg.hasAppUpdate());
        appUpdate.getField("enabled").asBoolean().setValue(firstAppUpdate.getEnabled());
        appUpdate.getField("enabled").setPresent(secondAppUpdate.hasEnabled());
        // Two flat booleans on config.
        config.getField("map_plate_enabled").asBoolean().setValue(firstCfg.getMapPlateEnabled());
        config.getField("map_plate_enabled").setPresent(secondCfg.hasMapPlateEnabled());
        config.getField("use_json_ld").asBoolean().setValue(firstCfg.getUseJsonLd());
        config.getField("use_json_ld").setPresent(secondCfg.hasUseJsonLd());
        // Two booleans and a string icon type.
        StrictObjectField welcomeLoginScreen = config.getField("welcome_login_screen").asStrictObject();
        DTOConfiguration.Config.WelcomeLoginScreen firstWelcomeLoginScreen = firstCfg.getWelcomeLoginScreen();
        DTOConfiguration.Config.WelcomeLoginScreen secondWelcomeLoginScreen = secondCfg.getWelcomeLoginScreen();
        welcomeLoginScreen.setPresent(secondCfg.hasWelcomeLoginScreen());
        welcomeLoginScreen.getField("enabled").asBoolean().setValue(firstWelcomeLoginScreen.getEnabled());
        welcomeLoginScreen.getField("enabled").setPresent(secondWelcomeLoginScreen.hasEnabled());
        welcomeLoginScreen.getField("enabled_with_check_was_login").asBoolean().setValue(firstWelcomeLoginScreen.getEnabledWithCheckWasLogin());
        welcomeLoginScreen.getField("enabled_with_check_was_login").setPresent(secondWelcomeLoginScreen.hasEnabledWithCheckWasLogin());
        welcomeLoginScreen.getField("icon_type").asString().setValue(firstWelcomeLoginScreen.getIconType());
        welcomeLoginScreen.getField("icon_type").setPresent(secondWelcomeLoginScreen.hasIconType());
        // A flat boolean before the next nested object.
        config.getField("third_party_cookies_enabled").asBoolean().setValue(firstCfg.getThirdPartyCookiesEnabled());
        config.getField("third_party_cookies_enabled").setPresent(secondCfg.hasThirdPartyCookiesEnabled());
        // Four boolean leaves, each checked separately on secondLeelooDesign.
        StrictObjectField leelooDesign = config.getField("leeloo_design").asStrictObject();
        DTOConfiguration.Config.LeelooDesign firstLeelooDesign = firstCfg.getLeelooDesign();
        DTOConfiguration.Config.LeelooDesign secondLeelooDesign = secondCfg.getLeelooDesign();
        leelooDesign.setPresent(secondCfg.hasLeelooDesign());
        leelooDesign.getField("enabled_by_default").asBoolean().setValue(firstLeelooDesign.getEnabledByDefault());
        leelooDesign.getField("enabled_by_default").setPresent(secondLeelooDesign.hasEnabledByDefault());
        leelooDesign.getField("show_in_settings").asBoolean().setValue(firstLeelooDesign.getShowInSettings());
        leelooDesign.getField("show_in_settings").setPresent(secondLeelooDesign.hasShowInSettings());
        leelooDesign.getField("accounts_chooser_cycle_enabled").asBoolean().setValue(firstLeelooDesign.getAccountsChooserCycleEnabled());
        leelooDesign.getField("accounts_chooser_cycle_enabled").setPresent(secondLeelooDesign.hasAccountsChooserCycleEnabled());
        leelooDesign.getField("enable_on_tablets").asBoolean().setValue(firstLeelooDesign.getEnableOnTablets());
        leelooDesign.getField("enable_on_tablets").setPresent(secondLeelooDesign.hasEnableOnTablets());
        // Three flat booleans on config.
        config.getField("app_center_enabled").asBoolean().setValue(firstCfg.getAppCenterEnabled());
        config.getField("app_center_enabled").setPresent(secondCfg.hasAppCenterEnabled());
        config.getField("hockey_app_enabled").asBoolean().setValue(firstCfg.getHockeyAppEnabled());
        config.getField("hockey_app_enabled").setPresent(secondCfg.hasHockeyAppEnabled());
        config.getField("aliases_enabled").asBoolean().setValue(firstCfg.getAliasesEnabled());
        config.getField("aliases_enabled").setPresent(secondCfg.hasAliasesEnabled());
        // Two boolean leaves under their own nested node.
        StrictObjectField emailToMyselfSuggestions = config.getField("email_to_myself_suggestions").asStrictObject();
        DTOConfiguration.Config.EmailToMyselfSuggestions firstEmailToMyselfSuggestions = firstCfg.getEmailToMyselfSuggestions();
        DTOConfiguration.Config.EmailToMyselfSuggestions secondEmailToMyselfSuggestions = secondCfg.getEmailToMyselfSuggestions();
        emailToMyselfSuggestions.setPresent(secondCfg.hasEmailToMyselfSuggestions());
        emailToMyselfSuggestions.getField("drop_down_list_enabled").asBoolean().setValue(firstEmailToMyselfSuggestions.getDropDownListEnabled());
        emailToMyselfSuggestions.getField("drop_down_list_enabled").setPresent(secondEmailToMyselfSuggestions.hasDropDownListEnabled());
        emailToMyselfSuggestions.getField("address_book_enabled").asBoolean().setValue(firstEmailToMyselfSuggestions.getAddressBookEnabled());
        emailToMyselfSuggestions.getField("address_book_enabled").setPresent(secondEmailToMyselfSuggestions.hasAddressBookEnabled());
        // A flat boolean before the last nested object.
        config.getField("webview_dom_storage_enabled").asBoolean().setValue(firstCfg.getWebviewDomStorageEnabled());
        config.getField("webview_dom_storage_enabled").setPresent(secondCfg.hasWebviewDomStorageEnabled());
        // The last block of the method. When it finishes the method returns, and the tree holds
        // every value and flag written.
        StrictObjectField newEmailPopup = config.getField("new_email_popup").asStrictObject();
        DTOConfiguration.Config.NewEmailPopup firstNewEmailPopup = firstCfg.getNewEmailPopup();
        DTOConfiguration.Config.NewEmailPopup secondNewEmailPopup = secondCfg.getNewEmailPopup();
        newEmailPopup.setPresent(secondCfg.hasNewEmailPopup());
        newEmailPopup.getField("enabled").asBoolean().setValue(firstNewEmailPopup.getEnabled());
        newEmailPopup.getField("enabled").setPresent(secondNewEmailPopup.hasEnabled());
        newEmailPopup.getField("email_to_myself_enabled").asBoolean().setValue(firstNewEmailPopup.getEmailToMyselfEnabled());
        newEmailPopup.getField("email_to_myself_enabled").setPresent(secondNewEmailPopup.hasEmailToMyselfEnabled());
        // An int count copied without range checks. It is the final leaf written.
        newEmailPopup.getField("contacts_count").asInt().setValue(firstNewEmailPopup.getContactsCount());
        newEmailPopup.getField("contacts_count").setPresent(secondNewEmailPopup.hasContactsCount());
    }
}
