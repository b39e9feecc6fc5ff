package ru.pelraro.logic.navigation.restoreauth;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Where an auth flow stood, to return to it: kept in the extra {@link #KEY} of the auth screen's
 * intent, which the screens forward to the sign-in service's screens.
 */
public abstract class ReturnParams {
    public static final String KEY = "proxy_auth_restore_params";

    /**
     * The params in the extras, or null when they hold none.
     */
    @Nullable
    public static ReturnParams fromBundle(@Nullable Bundle extras) {
        Bundle params = extras == null ? null : extras.getBundle(KEY);
        if (params != null && params.containsKey(TwoStepAuthParams.STEP)) {
            return new TwoStepAuthParams(params);
        }
        return null;
    }

    abstract Bundle toBundle();
}
