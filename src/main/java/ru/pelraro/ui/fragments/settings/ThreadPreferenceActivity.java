package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The thread settings of each account, kept in the default shared preferences under the setting's
 * name and the account's login; all are on until the user turns them off.
 */
public class ThreadPreferenceActivity extends BaseSettingsActivity {
    public static boolean isThreadsEnabled(Context context, MailboxProfile profile) {
        return isEnabled(context, "threads_enabled", profile);
    }

    public static boolean isMetaThreadsEnabled(Context context, MailboxProfile profile) {
        return isEnabled(context, "meta_threads_enabled", profile);
    }

    public static boolean isToMyselfMetaThreadEnabled(Context context, MailboxProfile profile) {
        return isEnabled(context, "to_myself_meta_thread_enabled", profile);
    }

    private static boolean isEnabled(Context context, String setting, MailboxProfile profile) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(setting + "_" + profile.getLogin(), true);
    }
}
