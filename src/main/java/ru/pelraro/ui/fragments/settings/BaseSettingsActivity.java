package ru.pelraro.ui.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's settings screen. The settings are kept in the default shared preferences.
 */
public class BaseSettingsActivity extends Activity {
    public static boolean isAdvertisingEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("advertising_enabled", true);
    }
}
