package ru.pelraro.libverify.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the maker's phone-verification library (outside code that no registry serves): the
 * calls that the app makes, each of which only logs what the library was told (tag
 * "VerificationFactory"). The library's pushes come from its own sender, GCM_SERVER_ID.
 */
public final class VerificationFactory {
    private static final String TAG = "VerificationFactory";
    private static final String GCM_SERVER_ID = "libverify";

    private VerificationFactory() {
    }

    public static void refreshGcmToken(Context context) {
        Log.i(TAG, "refreshGcmToken");
    }

    public static String getGcmServerId() {
        return GCM_SERVER_ID;
    }

    public static void deliverGcmMessageIntent(Context context, String from, Map<String, String> data) {
        Log.i(TAG, "deliverGcmMessageIntent from " + from + " " + data);
    }
}
