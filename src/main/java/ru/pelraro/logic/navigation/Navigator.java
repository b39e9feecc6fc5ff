package ru.pelraro.logic.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * Finds what the app opens for a URL: the app's own URLs (the app's package as their scheme) open
 * the app at its start screen, which shows the mailbox; any other URL is viewed as it stands.
 */
public class Navigator {
    private final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    /**
     * What to open for a URL that the user taps.
     */
    public ObservableFuture<NavigatorPendingAction> openUrl(String url) {
        ObservableFuture<NavigatorPendingAction> future = new ObservableFuture<>(() -> createAction(Uri.parse(url)));
        future.run();
        return future;
    }

    private NavigatorPendingAction createAction(Uri uri) {
        Intent intent = context.getPackageName().equals(uri.getScheme())
                ? SplashScreenActivity.createLaunchIntent(context)
                : new Intent(Intent.ACTION_VIEW, uri);
        return executor -> executor.startActivity(intent);
    }
}
