package ru.pelraro.util.connection_class;

import android.content.Context;

import java.util.Arrays;

/**
 * The app's connection quality (its Locator's ConnectionClassManager): the quality that one of its
 * managers, the connection class library's, the app's requests' and the network's, reported last.
 */
public class CompositeConnectionClassManager extends BaseConnectionClassManager {
    private final FacebookConnectionClassManager facebookManager = new FacebookConnectionClassManager();
    private final HttpConnectionClassManager httpManager = new HttpConnectionClassManager();
    private final HardwareConnectionClassManager hardwareManager;

    public CompositeConnectionClassManager(Context context) {
        hardwareManager = new HardwareConnectionClassManager(context);
        for (ConnectionClassManager manager : Arrays.asList(facebookManager, httpManager, hardwareManager)) {
            manager.addListener(this::setQuality);
        }
    }

    /**
     * A response to one of the app's requests, its size and how long it took: a sample for the
     * library and for the HTTP manager.
     */
    public void addBandwidth(long bytes, long millis) {
        com.facebook.network.connectionclass.ConnectionClassManager.getInstance().addBandwidth(bytes, millis);
        httpManager.addBandwidth(bytes, millis);
    }

    public FacebookConnectionClassManager getFacebookManager() {
        return facebookManager;
    }

    public HttpConnectionClassManager getHttpManager() {
        return httpManager;
    }

    public HardwareConnectionClassManager getHardwareManager() {
        return hardwareManager;
    }
}
