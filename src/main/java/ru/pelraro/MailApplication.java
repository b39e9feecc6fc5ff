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
import ru.pelraro.utils.dependency.ScopedLocator;

/**
 * The app: holds the modules' ScopedLocator and runs the start-up steps.
 */
public class MailApplication extends Application implements ScopedLocator.Host {

    private final ScopedLocator scopedLocator = new ScopedLocator(new ServerApiScope(),
            new FileManagerScope(), new ImageLoaderScope(), new AuthenticatorScope(), new MailAppScope());

    @Override
    public void onCreate() {
        super.onCreate();
        for (SetUp step : getSetUpSteps()) {
            step.setUp(this);
        }
    }

    private List<SetUp> getSetUpSteps() {
        return Arrays.asList(new SetUpAnalytics());
    }

    @Override
    public ScopedLocator getScopedLocator() {
        return scopedLocator;
    }
}
