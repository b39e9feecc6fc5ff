package ru.pelraro.logic.navigation.restoreauth;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the return params of an auth screen in its activity's intent, where they outlive the
 * screen and go with it to the sign-in service's screens.
 */
public class SessionRestoreHelper {
    private final Context context;

    public SessionRestoreHelper(Context context) {
        this.context = context;
    }

    public void saveReturnParams(ReturnParams params) {
        if (context instanceof Activity) {
            ((Activity) context).getIntent().putExtra(ReturnParams.KEY, params.toBundle());
        }
    }
}
