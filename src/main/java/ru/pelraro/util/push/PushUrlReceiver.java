/*
 * Receives broadcasts that carry a URL from a push message and hands the URL to the app's
 * navigator outside the receiver callback. onReceive accepts only intents whose action matches the
 * action_open_push_url string resource and that carry a non-null push_url extra. When a push type
 * is present it is reported to analytics. The receiver then calls goAsync, so the broadcast stays
 * open while AwaitCommand runs through the RequestArbiter. The command resolves the URL into a
 * pending navigation action, copies the forwarded extras into the executor, performs the action
 * and finishes the pending result.
 */
package ru.pelraro.util.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.executor.AppContextExecutor;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * Used to receive URLs transmitted with push messages
 */
public class PushUrlReceiver extends BroadcastReceiver {
    public static final String EXTRA_PUSH_URL = "push_url";
    public static final String EXTRA_INTENT_EXTRAS = "intent_extras";
    public static final String EXTRA_PUSH_MESSAGE_TYPE = "push_message_type";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getString(com.my.mail.R.string.action_open_push_url).equals(intent.getAction())) {
            final String pushUrl = intent.getStringExtra(EXTRA_PUSH_URL);

            // Intents without a URL are dropped silently, and goAsync is not called for them, so
            // no pending result is left open.
            if (pushUrl != null) {
                if (intent.hasExtra(EXTRA_PUSH_MESSAGE_TYPE)) {
                    MailAppDependencies.getAnalytics(context).onPushUrlOpened(intent.getStringExtra(EXTRA_PUSH_MESSAGE_TYPE));
                }

                new AwaitCommand(context, goAsync(), pushUrl, intent.getBundleExtra(EXTRA_INTENT_EXTRAS))
                        .execute(Locator.locate(context, RequestArbiter.class));
            }
        }
    }

    @LogConfig(logTag = "PromoPushUrlReceiverAwaitCommand")
    private static class AwaitCommand extends Command<String, Void> {
        private static final Log LOG = Log.getLog(AwaitCommand.class);
        @NonNull
        private final Context mContext;
        @NonNull
        private final PendingResult mPendingResult;
        @Nullable
        private final Bundle mIntentExtras;

        /**
         * path is the URL to open; it becomes the command's params and is read back with getParams
         * in onExecute.
         */
        AwaitCommand(@NonNull Context context, @NonNull PendingResult pendingResult, @NonNull String path, @Nullable Bundle intentExtras) {
            super(path);
            mPendingResult = pendingResult;
            mContext = context;
            mIntentExtras = intentExtras;
        }

        @Nullable
        @Override
        protected Void onExecute(ExecutorSelector executorSelector) {
            try {
                // Blocks for at most 8 seconds on the navigator's lookup; a timeout surfaces as an
                // exception, so the URL is not opened.
                final NavigatorPendingAction action = Locator.from(mContext).locate(Navigator.class).openUrl(getParams())
                        .get(8, TimeUnit.SECONDS);
                final AppContextExecutor executor = new AppContextExecutor(mContext);
                // Extras forwarded under intent_extras are merged in before perform, so the
                // navigation that follows can see them.
                if (mIntentExtras != null) {
                    executor.getExtras().putAll(mIntentExtras);
                }
                action.perform(executor);
            } catch (Exception e) {
                LOG.e("Exception while awaiting navigator trying to find the path", e);
            }
            // Reached after success and after a caught exception alike; without it the broadcast
            // opened by goAsync would stay pending until the system times it out.
            mPendingResult.finish();
            return null;
        }

        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            return executorSelector.selectDefault();
        }
    }
}
