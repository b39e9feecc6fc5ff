/*
 * Launcher activity that only routes and then closes. It starts the next screen at once, with no
 * layout of its own, and finishes itself. createLaunchIntent gives callers outside an activity a
 * way to start it again.
 */
package ru.pelraro.mailapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.auth.LoginActivity;

/**
 * The launcher screen.
 */
public class SplashScreenActivity extends Activity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it, and the MAIN action with the
     * LAUNCHER category matches a home-screen launch.
     */
    public static Intent createLaunchIntent(Context context) {
        return new Intent(context, SplashScreenActivity.class).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an account of the app, the sign-in screen; with one, the mailbox.
        boolean noAccount = CommonDataManager.from(this).getMailboxProfiles().isEmpty();
        startActivity(new Intent(this, noAccount ? LoginActivity.class : SlideStackActivity.class));
        // Finishing keeps this screen off the back stack, so back from the next screen doesn't
        // return here.
        finish();
    }
}
