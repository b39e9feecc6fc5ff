package ru.pelraro.util.connection_class;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * The quality of the connection class library (com.facebook.network.connectionclass): the average
 * bandwidth of the samples that the library has been given.
 */
public class FacebookConnectionClassManager extends BaseConnectionClassManager
        implements com.facebook.network.connectionclass.ConnectionClassManager.ConnectionClassStateChangeListener {

    FacebookConnectionClassManager() {
        com.facebook.network.connectionclass.ConnectionClassManager.getInstance().register(this);
    }

    @Override
    public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
        setQuality(bandwidthState);
    }
}
