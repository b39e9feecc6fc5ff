/*
 * Stores the Firebase messaging token in a private preferences file and asks Firebase for one only
 * when none is stored. clearToken removes it, so the next register call fetches a fresh token.
 * Incoming messages are read from their data map. An order-status message becomes an OrderPush,
 * which is wrapped in an UpdateOrderStatusJob and handed to the JobDispatcher found through the
 * Locator. Any other type is only logged.
 */
package ru.pelraro.util.push.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.UpdateOrderStatusJob;
import ru.pelraro.util.scheduling.JobDispatcher;
import ru.pelraro.util.scheduling.JobParams;
import ru.pelraro.utils.Locator;

/**
 * Pushes over Firebase Cloud Messaging: keeps the token that Firebase gave and handles the app's
 * pushes. An order-status push ({@code type} "order_status" with {@code account},
 * {@code thread_id} and {@code status}) schedules the update of that order.
 */
@LogConfig(logLevel = Level.D, logTag = "GcmPushTransport")
public class GcmPushTransport implements PushMessagesTransport {
    private static final Log LOG = Log.getLog(GcmPushTransport.class);
    private static final String KEY_TOKEN = "token";
    private static final String TYPE_ORDER_STATUS = "order_status";

    private final Context context;

    public GcmPushTransport(Context context) {
        this.context = context;
    }

    /**
     * The preferences are looked up on each call rather than held; every token read and write goes
     * through this one file.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences("gcm_push_transport", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return preferences().getString(KEY_TOKEN, null);
    }

    @Override
    public void clearToken() {
        preferences().edit().remove(KEY_TOKEN).apply();
    }

    @Override
    public void register() {
        // A stored token skips the request, so a different token is fetched only after clearToken
        // has removed the old one.
        if (getToken() == null) {
            // Firebase returns the token asynchronously, and it is stored only on success. On
            // failure nothing is kept, so a later register call asks again.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(token -> preferences().edit().putString(KEY_TOKEN, token).apply());
        }
    }

    public void notifyPushIntentReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // Comparing from the constant's side sends a message without a type key, whose value is
        // null, to the logging branch.
        if (TYPE_ORDER_STATUS.equals(data.get("type"))) {
            OrderPush push = new OrderPush(data.get("account"), data.get("thread_id"), data.get("status"));
            // The job is built with no extra options and dispatched at once.
            Locator.locate(context, JobDispatcher.class).dispatch(new JobParams.Builder(new UpdateOrderStatusJob(push)).build());
        } else {
            LOG.d("Push of type " + data.get("type") + " is not handled");
        }
    }
}
