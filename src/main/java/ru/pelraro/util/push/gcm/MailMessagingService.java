/*
 * Entry point for Firebase Cloud Messaging events. A new token clears the stored push token, has
 * the application rebuild its push transport and refreshes the token held by the verification
 * library. An incoming message goes to the verification library when that library is enabled in
 * configuration and the sender equals its server id. Any other message goes to the application's
 * push transport, but only when that transport is a GcmPushTransport; otherwise the message is
 * dropped.
 */
package ru.pelraro.util.push.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.libverify.api.VerificationFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.PushMessagesTransport;

@LogConfig(logLevel = Level.D, logTag = "MailMessagingService")
public class MailMessagingService extends FirebaseMessagingService {

    private static final Log LOG = Log.getLog(MailMessagingService.class);

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LOG.i("Firebase instance ID is: " + token);
        ((MailApplication) getApplicationContext()).getPushTransport().clearToken();
        ((MailApplication) getApplicationContext()).updatePushTransport();
        VerificationFactory.refreshGcmToken(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage != null) {
            final boolean libverifyEnabled = ConfigurationRepository.from(getApplicationContext()).getConfiguration().isLibverifyEnabled();
            final String from = remoteMessage.getFrom();
            // Calling equals on the server id rather than on from means a message with a null
            // sender does not throw; it falls through to the else branch.
            if (libverifyEnabled && VerificationFactory.getGcmServerId().equals(from)) {
                final Map<String, String> data = remoteMessage.getData();
                LOG.d(String.format("message delivered to libverify from %s with data %s", from, data));
                MailAppDependencies.getAnalytics(getApplicationContext()).onLibverifyPushReceived();
                VerificationFactory.deliverGcmMessageIntent(this, from, data);
            } else {
                PushMessagesTransport transport = ((MailApplication) getApplicationContext()).getPushTransport();
                if (transport instanceof GcmPushTransport) {
                    LOG.d("On notify push intent received");
                    ((GcmPushTransport) transport).notifyPushIntentReceived(remoteMessage);
                }
            }
        }
    }
}
