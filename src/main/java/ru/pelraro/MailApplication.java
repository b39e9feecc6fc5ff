package ru.pelraro;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.analytics.MailAppScope;
import ru.pelraro.auth.AuthenticatorScope;
import ru.pelraro.filemanager.FileManagerScope;
import ru.pelraro.imageloader.ImageLoaderScope;
import ru.pelraro.serverapi.ServerApiScope;
import ru.pelraro.setup.SetUp;
import ru.pelraro.setup.SetUpAnalytics;
import ru.pelraro.setup.SetUpLocator;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.dependency.ScopedLocator;

/**
 * The app: holds the modules' ScopedLocator and the app's Locator, and runs the start-up steps.
 */
public class MailApplication extends Application implements ScopedLocator.Host {

    private final ScopedLocator scopedLocator = new ScopedLocator(new ServerApiScope(),
            new FileManagerScope(), new ImageLoaderScope(), new AuthenticatorScope(), new MailAppScope());
    private final Locator locator = new Locator();

    @Override
    public void onCreate() {
        super.onCreate();
        for (SetUp step : getSetUpSteps()) {
            step.setUp(this);
        }
    }

    private List<SetUp> getSetUpSteps() {
        return Arrays.asList(new SetUpLocator(), new SetUpAnalytics());
    }

    @Override
    public ScopedLocator getScopedLocator() {
        return scopedLocator;
    }

    public Locator getLocator() {
        return locator;
    }
}
