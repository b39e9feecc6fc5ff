/*
 * Static helpers for the auth screens: testing whether a package is installed and copying a single
 * extra between intents.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * Helpers of the auth screens.
 */
public class AuthUtil {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // The lookup is the test: its result is unused, and NameNotFoundException means the
            // package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Copies the extra of the key, when the source has it.
     */
    public static void copyExtra(Intent destination, @Nullable Bundle sourceExtras, String key) {
        if (sourceExtras != null && sourceExtras.containsKey(key)) {
            // Copies the bundle and keeps only the key, so the value moves whatever its type;
            // putExtras merges it with the destination's existing extras.
            Bundle extra = new Bundle(sourceExtras);
            extra.keySet().retainAll(Collections.singleton(key));
            destination.putExtras(extra);
        }
    }
}
