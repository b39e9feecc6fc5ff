/*
 * Reports each step of the app start event: sending, sent, skipped or failed. Every step except
 * the skip is also forwarded to the analytics object obtained from the stored context, with reason
 * enums passed as lowercase strings.
 */
package ru.pelraro.util.analytics;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Locale;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AppStartAnalyticsDelegate", logCategory = "APP")
public class AppStartAnalyticsDelegate {
    private final Log log = Log.getLog(AppStartAnalyticsDelegate.class);
    private final Context context;

    @Keep
    private Context getContext() {
        return context;
    }

    public AppStartAnalyticsDelegate(Context context) {
        this.context = context;
    }

    public void logSkippedSend() {
        log.i("App start request will not be sent");
    }

    public void sendAppStart(SendReason reason) {
        log.i("Sending app start event by '" + reason + "' reason");
        MailAppDependencies.getAnalytics(getContext()).onAppStartSending(new LowercaseEvaluator().evaluate(reason));
    }

    public void onSendSucceeded() {
        log.i("App start event sent successfully");
        MailAppDependencies.getAnalytics(getContext()).onAppStartSent();
    }

    public void logSendError(ErrorReason errorReason) {
        log.w("Cannot send app start event because of '" + errorReason + "' reason");
        MailAppDependencies.getAnalytics(getContext()).onAppStartError(new LowercaseEvaluator().evaluate(errorReason));
    }

    public enum SendReason {
        INITIAL, RETRY
    }

    public enum ErrorReason {
        CANCELLED, EXCEPTION, ERROR, RETRY_LIMIT
    }

    public static class LowercaseEvaluator implements LogEvaluator<Object> {
        @Override
        public String evaluate(Object obj) {
            // Locale.ENGLISH keeps the result independent of the device locale, so RETRY_LIMIT
            // always becomes "retry_limit". A null argument yields the string "null" instead of
            // throwing.
            return obj == null ? "null" : obj.toString().toLowerCase(Locale.ENGLISH);
        }
    }
}
