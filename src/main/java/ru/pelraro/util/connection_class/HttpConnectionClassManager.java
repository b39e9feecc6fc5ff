package ru.pelraro.util.connection_class;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * The quality of the app's own requests: the bandwidth of the last response, in the connection
 * class library's bands (below 150, 550 and 2000 kbit/s poor, moderate and good, else excellent).
 */
public class HttpConnectionClassManager extends BaseConnectionClassManager {

    void addBandwidth(long bytes, long millis) {
        double kbitsPerSecond = bytes * 8.0 / millis;
        setQuality(kbitsPerSecond < 150 ? ConnectionQuality.POOR
                : kbitsPerSecond < 550 ? ConnectionQuality.MODERATE
                : kbitsPerSecond < 2000 ? ConnectionQuality.GOOD
                : ConnectionQuality.EXCELLENT);
    }
}
