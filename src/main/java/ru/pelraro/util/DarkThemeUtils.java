/*
 * Reads the stored theme choice from the default shared preferences, with SYSTEM when none is
 * stored. A separate static check reports whether the system configuration is in night mode.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

/**
 * The app's theme: the user's setting (default shared preferences), by default the system's theme.
 */
public class DarkThemeUtils {
    private final Context context;

    public DarkThemeUtils(Context context) {
        this.context = context;
    }

    public DarkThemeSetting getDarkThemeSetting() {
        // valueOf needs the stored string to match a constant name exactly, case included; any
        // other string throws IllegalArgumentException.
        return DarkThemeSetting.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("dark_theme_setting", DarkThemeSetting.SYSTEM.name()));
    }

    public static boolean isSystemDarkThemeActive(Context context) {
        // Only the night bits of uiMode are kept; UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED
        // there gives false.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public enum DarkThemeSetting {
        LIGHT, DARK, SYSTEM
    }
}
