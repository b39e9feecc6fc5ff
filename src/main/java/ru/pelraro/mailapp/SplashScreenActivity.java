package ru.pelraro.mailapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The launcher screen.
 */
public class SplashScreenActivity extends Activity {

    public static Intent createLaunchIntent(Context context) {
        return new Intent(context, SplashScreenActivity.class).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
