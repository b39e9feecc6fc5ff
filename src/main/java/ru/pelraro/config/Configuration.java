/*
 * Exposes the parsed configuration DTO as typed getters: each call reads the wrapped Config
 * directly, and each nested settings class wraps one sub-object of it, made afresh on each call of
 * its getter. String settings that name modes are mapped to enums case-insensitively by enumValue,
 * which falls back to the first constant. Payment plate skins are mapped through
 * PayFromLetterPlate.from, and unknown ones are dropped. The object holds only a reference to the
 * DTO's Config, so which configuration it reflects depends on the DTO it was built from.
 */
package ru.pelraro.config;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.logic.content.PayFromLetterPlate;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.ui.auth.welcome.IconType;

/**
 * The app's configuration as its parts read it, over a parsed configuration: the one bundled with
 * the app at start, the actual one from the configuration server once it has loaded. A value
 * absent from the configuration reads as false, 0, empty or the first constant of its enum.
 */
public class Configuration {
    /**
     * Read on each getter call rather than copied into fields, so all values come from this one
     * parsed Config.
     */
    private final DTOConfiguration.Config config;

    /**
     * Package-private, so instances are made only within this package; the Config is taken once
     * here from the DTO.
     */
    Configuration(DTOConfiguration configuration) {
        config = configuration.getConfig();
    }

    public boolean isLibverifyEnabled() {
        return config.getLibverifyEnabled();
    }

    public boolean isRequestDurationAnalyticsEnabled() {
        return config.getRequestDurationAnalyticsEnabled();
    }

    /**
     * 0 while the OAuth settings are not managed by the configuration.
     */
    public long getOAuthSettingsVersion() {
        // Reads through the auth flow sub-object; TwoStepAuth below wraps another part of the same
        // sub-object.
        return config.getAuthFlow().getOauthSettingsVersion();
    }

    public boolean getOAuthEnabled() {
        return config.getAuthFlow().getOauthEnabled();
    }

    public boolean isNewDesignEnabled() {
        return config.getLeelooDesign().getEnabledByDefault();
    }

    public boolean isBonusOfflineEnabled() {
        return config.getBonusOffline().getEnabled();
    }

    public boolean isOrderStatusEnabled() {
        return config.getOrderStatus().getEnabled();
    }

    public boolean isPromoStarInSidebarEnabled() {
        // Shares the bonus offline sub-object with isBonusOfflineEnabled, but the two flags are
        // read independently; this one isn't gated by the other here.
        return config.getBonusOffline().getPromoStarInSidebarEnabled();
    }

    public NewEmailPopupConfig getNewEmailPopupConfig() {
        // A new wrapper is made on each call, and it reads the popup settings from the DTO's
        // sub-object when asked.
        return new NewEmailPopupConfig(config.getNewEmailPopup());
    }

    public boolean isDataManagerLoadEnabled() {
        return config.getDataManagerLoadEnabled();
    }

    public boolean isOrderDetailsEnabled() {
        return config.getOrderDetailsEnabled();
    }

    public int getMonetaPlateMaxLines() {
        return config.getMonetaPlateMaxLines();
    }

    public boolean isBoldUnreadDomainsEnabled() {
        return config.getMetathreads().getBoldDomainsEnabled();
    }

    public boolean isMetaThreadSnippetsEnabled() {
        return config.getMetathreads().getShowSubject();
    }

    public ThreadViewActionMode getThreadViewActionsMode() {
        // For example "flag_and_function" yields FLAG_AND_FUNCTION, while an unrecognised string
        // such as "toolbar" yields NOTHING, the first constant.
        return enumValue(ThreadViewActionMode.values(), config.getThreadViewActionsMode());
    }

    /**
     * The payment plates that the mail view may show; unknown skins are left out.
     */
    public Set<PayFromLetterPlate> getPayFromLetterPlates() {
        // EnumSet keeps the plates in declaration order and drops duplicates, so a skin listed
        // twice adds one plate.
        Set<PayFromLetterPlate> plates = EnumSet.noneOf(PayFromLetterPlate.class);
        for (String skin : config.getPayFromLetterPlates()) {
            // A null result is skipped rather than failing the whole set, so one unknown skin
            // doesn't hide the known ones.
            PayFromLetterPlate plate = PayFromLetterPlate.from(skin);
            if (plate != null) {
                plates.add(plate);
            }
        }
        return plates;
    }

    public TwoStepAuth getTwoStepAuth() {
        return new TwoStepAuth(config.getAuthFlow().getTwoStepAuth());
    }

    public WelcomeLoginConfig getWelcomeLoginConfig() {
        return new WelcomeLoginConfig(config.getWelcomeLoginScreen());
    }

    public OAuthButtonAppearance getOAuthButtonAppearance() {
        return new OAuthButtonAppearance(config.getOauthButton());
    }

    public TechStatConfig getTechStatConfig() {
        return new TechStatConfig(config.getTechStats());
    }

    public MailsListPaymentPlatesConfig getMailsListPaymentPlatesConfig() {
        return new MailsListPaymentPlatesConfig(config.getMailsListPaymentPlates());
    }

    public PaymentCenterSettings getPaymentCenterSettings() {
        return new PaymentCenterSettings(config.getPaymentCenter());
    }

    public ToMyselfMetaThreadConfig getToMyselfMetaThreadConfig() {
        return new ToMyselfMetaThreadConfig(config.getMetathreadToMyself());
    }

    /**
     * The constant of the given name in any case, or the first constant for an absent or unknown
     * name.
     */
    private static <E extends Enum<E>> E enumValue(E[] values, String name) {
        // equalsIgnoreCase is false for a null name, so a missing string falls through to the
        // first constant without an exception.
        for (E value : values) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        // Needs a non-empty values array, else this throws ArrayIndexOutOfBoundsException.
        return values[0];
    }

    /**
     * Which of the thread's actions the toolbar shows instead of the thread header.
     */
    public enum ThreadViewActionMode {
        /**
         * NOTHING comes first, so a missing or unknown mode shows neither action on the toolbar.
         */
        NOTHING(false, false),
        FLAG(true, false),
        FUNCTION(false, true),
        FLAG_AND_FUNCTION(true, true);

        private final boolean flagOnToolbar;
        private final boolean functionOnToolbar;

        ThreadViewActionMode(boolean flagOnToolbar, boolean functionOnToolbar) {
            this.flagOnToolbar = flagOnToolbar;
            this.functionOnToolbar = functionOnToolbar;
        }

        public boolean needShowFlagOnToolbar() {
            return flagOnToolbar;
        }

        public boolean needShowFunctionOnToolbar() {
            return functionOnToolbar;
        }
    }

    /**
     * Groups the two-step settings of the auth flow, read from the sub-object passed in.
     */
    public static class TwoStepAuth {
        private final DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuth;

        TwoStepAuth(DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuth) {
            this.twoStepAuth = twoStepAuth;
        }

        public boolean isRegistrationInsteadOfRestoreEnabled() {
            return twoStepAuth.getRegistrationInsteadOfRestoreEnabled();
        }

        public boolean isSmsRestoreEnabled() {
            return twoStepAuth.getSmsRestoreEnabled();
        }

        public boolean isLoginFlowEnabled() {
            return twoStepAuth.getLoginFlowEnabled();
        }

        public LoginButtonPosition getLoginButtonPosition() {
            // With "bottom" this gives BOTTOM; anything unrecognised, or absent, gives TOP as the
            // first constant.
            return enumValue(LoginButtonPosition.values(), twoStepAuth.getEnterBtnPosition());
        }

        public enum LoginButtonPosition {
            TOP,
            BOTTOM
        }
    }

    public static class WelcomeLoginConfig {
        private final DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreen;

        WelcomeLoginConfig(DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreen) {
            this.welcomeLoginScreen = welcomeLoginScreen;
        }

        public IconType getIconType() {
            // Maps the icon type string to IconType the same way, falling back to its first
            // constant.
            return enumValue(IconType.values(), welcomeLoginScreen.getIconType());
        }
    }

    public static class OAuthButtonAppearance {
        private final DTOConfiguration.Config.OAuthButtonConfig oauthButton;

        OAuthButtonAppearance(DTOConfiguration.Config.OAuthButtonConfig oauthButton) {
            this.oauthButton = oauthButton;
        }

        public boolean isMultiAccountAllowed() {
            return oauthButton.getShowUserInfoMultipleAccounts();
        }

        public boolean isLoginShown() {
            return oauthButton.getShowEmail();
        }
    }

    public static class TechStatConfig {
        private final DTOConfiguration.Config.TechStats techStats;

        TechStatConfig(DTOConfiguration.Config.TechStats techStats) {
            this.techStats = techStats;
        }

        public boolean isBundleStatEnabled() {
            return techStats.getBundleStatEnabled();
        }

        public boolean isFragmentsStatEnabled() {
            return techStats.getFragmentsStatEnabled();
        }

        /**
         * Keys of a saved state that are not measured.
         */
        public List<String> getForbiddenKeys() {
            // Returned as-is from the DTO; this class makes no copy of the list.
            return techStats.getForbiddenKeys();
        }

        public int getTotalSizeThreshold() {
            // Maps the activity bundle's considerable size setting; the fragment threshold below
            // is a separate value.
            return techStats.getActivityBundleConsiderableSize();
        }

        public int getFragmentSizeThreshold() {
            return techStats.getFragmentBundleConsiderableSize();
        }
    }

    public static class MailsListPaymentPlatesConfig {
        private final DTOConfiguration.Config.MailsListPaymentPlates plates;

        /**
         * Like the other nested classes, it keeps the sub-object and reads it on each call, so
         * nothing is checked at construction.
         */
        MailsListPaymentPlatesConfig(DTOConfiguration.Config.MailsListPaymentPlates plates) {
            this.plates = plates;
        }

        public boolean isPreviewImageEnabled() {
            return plates.getPreviewImageEnabled();
        }

        public boolean isPlateEnabled(PayFromLetterPlate plate) {
            // Matches the plate by its skin string with List.contains, so the configured skin must
            // equal getSkin exactly, case included.
            return plates.getEnabledPlates().contains(plate.getSkin());
        }

        public boolean isSenderAllowed(String sender) {
            // Allowed and blocked senders are separate lists checked by exact equality; a sender
            // in both answers true to both, and this class leaves the choice to the caller.
            return plates.getAllowedSenders().contains(sender);
        }

        public boolean isSenderBlocked(String sender) {
            return plates.getBlockedSenders().contains(sender);
        }
    }

    public static class PaymentCenterSettings {
        private final DTOConfiguration.Config.PaymentCenterSettings paymentCenter;

        PaymentCenterSettings(DTOConfiguration.Config.PaymentCenterSettings paymentCenter) {
            this.paymentCenter = paymentCenter;
        }

        public String getUrl() {
            return paymentCenter.getUrl();
        }
    }

    public static class ToMyselfMetaThreadConfig {
        private final DTOConfiguration.Config.ToMyselfMetaThreadConfig toMyself;

        ToMyselfMetaThreadConfig(DTOConfiguration.Config.ToMyselfMetaThreadConfig toMyself) {
            this.toMyself = toMyself;
        }

        public int getMaxLines() {
            // Both limits come straight from the to-myself metathread settings; this class applies
            // no bounds to them.
            return toMyself.getSubjectsMaxLines();
        }

        public int getMaxSubjectLength() {
            return toMyself.getSubjectLimitInSymbols();
        }
    }

    public static class NewEmailPopupConfig {
        private final DTOConfiguration.Config.NewEmailPopup newEmailPopup;

        NewEmailPopupConfig(DTOConfiguration.Config.NewEmailPopup newEmailPopup) {
            this.newEmailPopup = newEmailPopup;
        }

        public int getContactsCount() {
            return newEmailPopup.getContactsCount();
        }

        public boolean isEmailToMyselfEnabled() {
            return newEmailPopup.getEmailToMyselfEnabled();
        }
    }
}
