/*
 * Registers a receiver for connectivity broadcasts when it is built. Each broadcast reads the
 * active network, maps its type and mobile subtype to a quality, and passes that to setQuality,
 * which tells the listeners only on a change.
 */
package ru.pelraro.util.connection_class;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * The quality that the device's network promises, following Android's connectivity changes:
 * unknown without a connection, poor on 2G, good on LTE and 5G, moderate on other mobile networks,
 * excellent on the others (Wi-Fi, Ethernet).
 */
public class HardwareConnectionClassManager extends BaseConnectionClassManager {

    HardwareConnectionClassManager(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The receiver captures the connectivityManager fetched once above and asks it for the
        // active network on every broadcast.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setQuality(qualityOf(connectivityManager.getActiveNetworkInfo()));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static ConnectionQuality qualityOf(NetworkInfo network) {
        // No active network, or one that is not yet connected, gives UNKNOWN, the same quality a
        // manager starts with.
        if (network == null || !network.isConnected()) {
            return ConnectionQuality.UNKNOWN;
        }
        // Any non-mobile type, for example TYPE_WIFI or TYPE_ETHERNET, counts as excellent without
        // looking at the link's real speed.
        if (network.getType() != ConnectivityManager.TYPE_MOBILE) {
            return ConnectionQuality.EXCELLENT;
        }
        // Only mobile networks reach this switch. For example NETWORK_TYPE_EDGE gives POOR,
        // NETWORK_TYPE_LTE gives GOOD, and NETWORK_TYPE_UMTS, which is not listed, falls to
        // MODERATE.
        switch (network.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConnectionQuality.POOR;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return ConnectionQuality.GOOD;
            default:
                return ConnectionQuality.MODERATE;
        }
    }
}
