/*
 * Sends a one-time app start statistic when the app comes to the foreground. On the first
 * onForeground call of an instance, it marks itself as sent and reports the start through
 * AppStartAnalyticsDelegate. It then gathers device and settings values with the private helpers,
 * passes them in one analytics call, reports success and sends the input type statistic. Later
 * foreground calls on the same instance only log that the send was skipped, and background
 * transitions are ignored.
 */
package ru.pelraro.util.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

public class AppStartStatisticSender implements StackedActivityLifecycleHandler.AppVisibilityListener {
    /**
     * Set before anything is sent and never reset, so the statistic goes out at most once per
     * instance, even if gathering the values throws.
     */
    private Boolean sent = false;

    @Keep
    private String getOrientationStr(Context context) {
        // Any orientation other than portrait, including an undefined one, is reported as
        // "Landscape".
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "Portrait" : "Landscape";
    }

    @Keep
    private int getAccountsCount(Context context) {
        return Locator.from(context).locate(CommonDataManager.class).getMailboxProfiles().size();
    }

    @Keep
    private String getAccountsDomains(Context context) {
        List<String> domains = new ArrayList<>();
        for (MailboxProfile account : Locator.from(context).locate(CommonDataManager.class).getMailboxProfiles()) {
            domains.add(DomainUtils.getDomain(account.getLogin()));
        }
        // One domain per account in list order, with duplicates kept; no accounts gives an empty
        // string.
        return TextUtils.join(",", domains);
    }

    @Keep
    private boolean isThreadsEnabled(Context context) {
        // Only the setting of the last account in the list is reported
        boolean enabled = false;
        for (MailboxProfile account : Locator.from(context).locate(CommonDataManager.class).getMailboxProfiles()) {
            enabled = ThreadPreferenceActivity.isThreadsEnabled(context, account);
        }
        return enabled;
    }

    @Keep
    @Nullable
    public Boolean areNotificationsEnabled(Context context) {
        // NotificationManagerCompat is only queried from API 24 (N) on. Earlier versions return
        // null, which onForeground sends as the string "null" through String.valueOf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return null;
    }

    @Keep
    private String isAdvertisingEnabled(Context context) {
        return BaseSettingsActivity.isAdvertisingEnabled(context) ? "on" : "off";
    }

    @Keep
    private String isMetaThreadsEnabled(Context context) {
        MailboxProfile profile = Locator.from(context).locate(CommonDataManager.class).getMailboxContext().getProfile();
        // With no current mailbox profile the value is "false", so the result is always the string
        // "true" or "false".
        return Boolean.toString(profile != null
                && ThreadPreferenceActivity.isMetaThreadsEnabled(context, profile));
    }

    @Keep
    private String isToMyselfMetaThreadEnabled(Context context) {
        MailboxProfile profile = Locator.from(context).locate(CommonDataManager.class).getMailboxContext().getProfile();
        return Boolean.toString(profile != null
                && ThreadPreferenceActivity.isToMyselfMetaThreadEnabled(context, profile));
    }

    @Keep
    private boolean isReadPhoneStatePermissionGranted(Context context) {
        return Permission.READ_PHONE_STATE.isGranted(context);
    }

    @Keep
    private String getDesignType(Context context) {
        return CommonDataManager.from(context).isFeatureEnabled(MailFeature.NEW_DESIGN, context) ? "new" : "old";
    }

    private String getDarkThemeState(Context context) {
        DarkThemeUtils.DarkThemeSetting darkThemeSetting = new DarkThemeUtils(context).getDarkThemeSetting();
        boolean isSystemDarkTheme = DarkThemeUtils.isSystemDarkThemeActive(context);

        // An explicit light or dark choice wins; any other setting falls back to whether the
        // system dark theme is active.
        if (darkThemeSetting == DarkThemeUtils.DarkThemeSetting.LIGHT) {
            return "light";
        } else if (darkThemeSetting == DarkThemeUtils.DarkThemeSetting.DARK) {
            return "dark";
        } else if (isSystemDarkTheme) {
            return "systemActive";
        }

        return "systemInactive";
    }

    @Override
    public void onForeground(Activity activity) {
        AppStartAnalyticsDelegate appStartAnalytics = new AppStartAnalyticsDelegate(activity);
        if (!sent) {
            sent = true;
            // The start is reported before the values are gathered, and onSendSucceeded is only
            // reached if none of the helpers or the analytics call throws.
            appStartAnalytics.sendAppStart(AppStartAnalyticsDelegate.SendReason.INITIAL);
            // The two meta-thread flags read only the current mailbox profile, while
            // isThreadsEnabled walks the whole profile list.
            MailAppDependencies
                    .getAnalytics(activity)
                    .sendAppStartStatistic(
                            getOrientationStr(activity),
                            getAccountsCount(activity),
                            getAccountsDomains(activity),
                            isThreadsEnabled(activity),
                            String.valueOf(areNotificationsEnabled(activity)),
                            isAdvertisingEnabled(activity),
                            isMetaThreadsEnabled(activity),
                            isToMyselfMetaThreadEnabled(activity),
                            isReadPhoneStatePermissionGranted(activity),
                            getDesignType(activity),
                            getDarkThemeState(activity)
                    );
            appStartAnalytics.onSendSucceeded();
            // The input type statistic is sent only on this first pass, after the start statistic
            // call has returned.
            new DefaultInputTypeAnalyticCollector(activity).sendInputTypeStat();
        } else {
            appStartAnalytics.logSkippedSend();
        }
    }

    @Override
    public void onBackground(Activity activity) {}
}
