/*
 * Each constant keeps its manifest permission string. isGranted asks the platform on every call
 * and stores nothing, so a grant or revocation made at runtime is seen by the next call.
 */
package ru.pelraro.logic.content;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The runtime permissions that the app asks about.
 */
public enum Permission {
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE);

    private final String name;

    Permission(String name) {
        this.name = name;
    }

    public boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }
}
