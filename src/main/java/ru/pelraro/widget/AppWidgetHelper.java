/*
 * Updates the unread counter on the home-screen mail widget. Both public methods build a fresh
 * RemoteViews from the widget layout and set the counter view. They then bind the icon click to
 * the splash screen launch intent and push the views to every instance of the MailAppWidget
 * provider. setWidgetCounter skips a null context and reports a RuntimeException to analytics
 * instead of throwing; hideWidgetCounter does neither.
 */
package ru.pelraro.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.my.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AppWidgetHelper")
public class AppWidgetHelper {

    private final static Log LOG = Log.getLog(AppWidgetHelper.class);

    public static void setWidgetCounter(Context context, int counter) {
        if (context == null) {
            LOG.d("setWidgetCounter " + counter + "app context == null");
            return;
        }
        updateWidgetCounter(context, counter);
    }

    private static void updateWidgetCounter(Context context, int counter) {
        try {
            ComponentName mailAppWidget = new ComponentName(context, MailAppWidget.class);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            remoteViews.setTextViewText(R.id.widget_counter, String.valueOf(counter));
            // A count of zero hides the badge, so no 0 is shown; any other value, negative ones
            // included, is shown as text.
            remoteViews.setViewVisibility(R.id.widget_counter, counter == 0 ? View.GONE : View.VISIBLE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The click intent is bound again on every update because the new RemoteViews replace
            // the widget's previous views, which would otherwise lose the click handler.
            bindClickIntent(context, remoteViews);
            appWidgetManager.updateAppWidget(mailAppWidget, remoteViews);
        } catch (RuntimeException e) {
            MailAppDependencies.getAnalytics(context).onWidgetCounterUpdateFailed(counter);
        }
    }

    private static void bindClickIntent(Context context, RemoteViews remoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.widget_icon, PendingIntent.getActivity(context, 0, SplashScreenActivity.createLaunchIntent(context), 0));
    }

    public static void hideWidgetCounter(Context context) {
        ComponentName mailAppWidget = new ComponentName(context, MailAppWidget.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        remoteViews.setViewVisibility(R.id.widget_counter, View.GONE);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        bindClickIntent(context, remoteViews);
        appWidgetManager.updateAppWidget(mailAppWidget, remoteViews);
    }
}
