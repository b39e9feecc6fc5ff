/*
 * Of the lifecycle callbacks, only onActivityStarted and onActivityStopped act. They keep a count
 * of started activities, and the listeners hear only when the count goes from 0 to 1 or from 1 to
 * 0, in the order they were given.
 */
package ru.pelraro.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * Counts the app's started activities: when the first one starts, the app comes to the
 * foreground; when the last one stops, it goes to the background. Tells its listeners of both.
 */
public class StackedActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private final List<AppVisibilityListener> listeners;
    /**
     * Counts starts rather than resumes. When one activity opens another, the new one starts
     * before the old one stops, so the count goes 1→2→1 and never reaches 0.
     */
    private int startedActivities;

    public StackedActivityLifecycleHandler(AppVisibilityListener... listeners) {
        // The listeners are fixed at construction: Arrays.asList wraps the given array, and there
        // is no add or remove.
        this.listeners = Arrays.asList(listeners);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the change from 0 to 1 notifies.
        if (startedActivities++ == 0) {
            for (AppVisibilityListener listener : listeners) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new value, so only the change from 1 to 0 notifies,
        // passing the activity that stopped last.
        if (--startedActivities == 0) {
            for (AppVisibilityListener listener : listeners) {
                listener.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    public interface AppVisibilityListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }
}
