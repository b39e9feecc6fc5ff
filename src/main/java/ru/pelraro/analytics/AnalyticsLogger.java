package ru.pelraro.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Sends the app's analytics events. The analytics service is outside the app: events go to the
 * platform log, tag "Analytics" (detailed ones "AnalyticsDetailed"), as the name and its values.
 */
public class AnalyticsLogger implements EventLogger {
    static final String TAG = "Analytics";
    static final String DETAILED_TAG = "AnalyticsDetailed";

    private static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    public static EventLogger getLogger(Context context) {
        return INSTANCE;
    }

    @Override
    public void logEvent(String name, Map<String, String> params) {
        Log.i(TAG, name + " " + params);
    }

    @Override
    public void logDetailedEvent(String name, Map<String, String> params) {
        Log.i(DETAILED_TAG, name + " " + params);
    }
}
