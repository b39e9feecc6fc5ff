package ru.pelraro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.google.firebase.FirebaseApp;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.analytics.MailAppScope;
import ru.pelraro.auth.AuthenticatorScope;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.filemanager.FileManagerScope;
import ru.pelraro.imageloader.ImageLoaderScope;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.serverapi.ServerApiScope;
import ru.pelraro.setup.SetUp;
import ru.pelraro.setup.SetUpAnalytics;
import ru.pelraro.setup.SetUpConfiguration;
import ru.pelraro.setup.SetUpLocator;
import ru.pelraro.setup.SetUpOAuthSettingsListener;
import ru.pelraro.util.analytics.AppStartStatisticSender;
import ru.pelraro.util.analytics.NetworkAnalyticsService;
import ru.pelraro.util.analytics.RequestDurationAnalyticsImpl;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.gcm.GcmPushTransport;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.analytics.SessionTracker;
import ru.pelraro.utils.dependency.ScopedLocator;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

/**
 * The app: holds the modules' ScopedLocator and the app's Locator, runs the start-up steps and
 * then loads the actual configuration.
 */
public class MailApplication extends Application implements ScopedLocator.Host {

    private final ScopedLocator scopedLocator = new ScopedLocator(new ServerApiScope(),
            new FileManagerScope(), new ImageLoaderScope(), new AuthenticatorScope(), new MailAppScope());
    private final Locator locator = new Locator();
    private final PushMessagesTransport pushTransport = new GcmPushTransport(this);
    private boolean networkAnalyticsStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        // FirebaseInitProvider sets up the FirebaseApp before this where the host installs the
        // manifest's providers; where it doesn't (Robolectric), it is set up here.
        FirebaseApp.initializeApp(this);
        for (SetUp step : getSetUpSteps()) {
            step.setUp(this);
        }
        InitConfigurationRepoManager configurationManager = InitConfigurationRepoManager.from(this);
        configurationManager.addListener(new SetUpOAuthSettingsListener(this));
        // The actual configuration is loaded once the start has finished.
        new Handler(getMainLooper()).post(configurationManager::loadActualConfiguration);
        locator.register(RequestDurationAnalytics.class, new RequestDurationAnalyticsImpl(this));
        registerActivityLifecycleCallbacks(new StackedActivityLifecycleHandler(new AppStartStatisticSender(),
                new StackedActivityLifecycleHandler.AppVisibilityListener() {
                    @Override
                    public void onForeground(Activity activity) {
                        locator.locate(SessionTracker.class).markInUi();
                        // The network quality is measured from the first time in the foreground.
                        if (!networkAnalyticsStarted) {
                            networkAnalyticsStarted = true;
                            startService(new Intent(MailApplication.this, NetworkAnalyticsService.class)
                                    .setAction("init"));
                        }
                    }

                    @Override
                    public void onBackground(Activity activity) {
                        // The network quality of the time in the foreground goes out.
                        startService(new Intent(MailApplication.this, NetworkAnalyticsService.class)
                                .setAction("com.my.mail.send_stats"));
                    }
                }));
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            locator.locate(SessionTracker.class).recordAppCrash();
            if (crashHandler != null) {
                crashHandler.uncaughtException(thread, e);
            }
        });
        // Then the previous session is reported and this one's counters move to the preferences.
        new Handler(getMainLooper()).post(locator.locate(SessionTracker.class)::switchToPreferences);
    }

    private List<SetUp> getSetUpSteps() {
        return Arrays.asList(new SetUpLocator(), new SetUpAnalytics(), new SetUpConfiguration());
    }

    @Override
    public ScopedLocator getScopedLocator() {
        return scopedLocator;
    }

    public Locator getLocator() {
        return locator;
    }

    public PushMessagesTransport getPushTransport() {
        return pushTransport;
    }

    /**
     * Registers the push transport anew, e.g. once its token has changed.
     */
    public void updatePushTransport() {
        pushTransport.register();
    }
}
