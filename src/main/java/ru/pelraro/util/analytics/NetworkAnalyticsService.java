/*
 * Measures how long the connection stays in each quality class, as seen by four connection class
 * managers, and stores the totals for upload. The "init" action registers one
 * ConnectionChangeListener per manager. Each listener times its current quality and, on every
 * change, posts the elapsed seconds to a handler on a low-priority background thread.
 * HandlerCallback writes those samples through NetworkAnalyticsSqliteHelper, and the send_stats
 * action makes it flush them to analytics. onCreate must run first, because the listeners post to
 * the handler it creates.
 */
package ru.pelraro.util.analytics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.EnumMap;
import java.util.concurrent.TimeUnit;

import ru.pelraro.util.connection_class.CompositeConnectionClassManager;
import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "NetworkAnalyticsService", logLevel = Level.D)
public class NetworkAnalyticsService extends Service {
    private static final Log log = Log.getLog(NetworkAnalyticsService.class);

    private Handler handler;
    /**
     * Keyed by enum so that registration and removal pick the same instances. Each name becomes
     * the manager row key that addStat updates.
     */
    private final EnumMap<ConnectionListener, ConnectionChangeListener> listeners =
            new EnumMap<ConnectionListener, ConnectionChangeListener>(ConnectionListener.class) {
                {
                    put(ConnectionListener.FACEBOOK, new ConnectionChangeListener("facebook_sample"));
                    put(ConnectionListener.COMPOSITE, new ConnectionChangeListener("composite_sample")
                    );
                    put(ConnectionListener.HARDWARE, new ConnectionChangeListener("hardware_sample")
                    );
                    put(ConnectionListener.HTTP, new ConnectionChangeListener("http_sample"));
                }
            };

    @Override
    public void onCreate() {
        super.onCreate();
        // All database work runs on this thread, keeping it off the main thread where
        // onStartCommand is called.
        HandlerThread handlerThread =
                new HandlerThread("network_analytics", Process.THREAD_PRIORITY_LOWEST);
        handlerThread.start();
        handler =
                new Handler(
                        handlerThread.getLooper(),
                        new HandlerCallback(getApplicationContext()));
    }

    private void registerConnectionListeners() {
        // The cast expects the located manager to be the composite one. The composite and each of
        // its three sub-managers get their own listener.
        CompositeConnectionClassManager manager =
                (CompositeConnectionClassManager) Locator.from(getApplicationContext()).locate(ConnectionClassManager.class);
        manager.addListener(listeners.get(ConnectionListener.COMPOSITE));
        manager.getFacebookManager().addListener(listeners.get(ConnectionListener.FACEBOOK));
        manager.getHttpManager().addListener(listeners.get(ConnectionListener.HTTP));
        manager.getHardwareManager().addListener(listeners.get(ConnectionListener.HARDWARE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log.d("on start cmd " + intent);
        // With START_STICKY the system may restart the service with a null intent, which is
        // ignored here.
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), "init")) {
                registerConnectionListeners();
            } else if (TextUtils.equals(intent.getAction(), "com.my.mail.send_stats")) {
                sendStats();
            }
        }
        return START_STICKY;
    }

    private void sendStats() {
        // Posting the pending durations first puts their messages ahead of the flush on the same
        // queue, so the flushed totals include time up to now.
        updateElapsedTimes();
        handler.obtainMessage(HandlerCallback.MSG_FLUSH_STATS).sendToTarget();
    }

    private void updateElapsedTimes() {
        for (ConnectionChangeListener listener : listeners.values()) {
            listener.reportQuality(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onDestroy() {
        log.d("onDestroy");
        CompositeConnectionClassManager manager =
                (CompositeConnectionClassManager) Locator.from(getApplicationContext()).locate(ConnectionClassManager.class);
        manager.removeListener(listeners.get(ConnectionListener.COMPOSITE));
        manager.getFacebookManager().removeListener(listeners.get(ConnectionListener.FACEBOOK));
        manager.getHttpManager().removeListener(listeners.get(ConnectionListener.HTTP));
        manager.getHardwareManager().removeListener(listeners.get(ConnectionListener.HARDWARE));
        // Quitting the looper ends the handler thread, and messages still in its queue are
        // discarded unprocessed.
        handler.getLooper().quit();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static class HandlerCallback implements Handler.Callback {
        private static final int MSG_FLUSH_STATS = 1;
        private static final int MSG_QUALITY_STAT = 0;
        private NetworkAnalyticsSqliteHelper helper;


        public HandlerCallback(Context context) {
            helper = new NetworkAnalyticsSqliteHelper(context);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // An unknown message code throws IllegalStateException on the handler thread.
            switch (msg.what) {
                case MSG_FLUSH_STATS:
                    flushStats();
                    break;
                case MSG_QUALITY_STAT:
                    handleQualityStat(msg);
                    break;
                default:
                    throw new IllegalStateException();
            }
            return true;
        }

        private void handleQualityStat(Message msg) {
            // This code is posted only by reportQuality, which always attaches a QualityStat.
            QualityStat stat = (QualityStat) msg.obj;
            helper.addStat(stat.quality, stat.manager, stat.seconds);
        }

        private void flushStats() {
            helper.loadSamples();
        }
    }

    private class ConnectionChangeListener implements ConnectionClassManager.ConnectionClassChangeListener {
        private String name;
        /**
         * Stays UNKNOWN until the first change, so no time is counted before a listener has seen a
         * real quality.
         */
        private ConnectionQuality quality = ConnectionQuality.UNKNOWN;
        private long lastChangeTime;

        ConnectionChangeListener(String name) {
            this.name = name;
        }

        @Override
        public void onConnectionClassChanged(ConnectionQuality current) {
            log.i("new connection quality " + current + " from " + name);
            long now = SystemClock.elapsedRealtime();
            // Time spent in the previous quality is reported before switching. For example, GOOD
            // since 2000 ms and a change at 8000 ms adds 6 seconds to "good", and then quality
            // takes the new value.
            reportQuality(now);
            quality = current;
            lastChangeTime = now;
        }

        private void reportQuality(long now) {
            if (quality != ConnectionQuality.UNKNOWN) {
                // Only whole seconds are counted: a 3500 ms interval adds 3 s, and resetting
                // lastChangeTime to now drops the remaining 500 ms.
                long diff = now - lastChangeTime;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                // The lowercased enum name (poor, moderate, good or excellent) names the column of
                // the stats table that addStat increments.
                handler.obtainMessage(HandlerCallback.MSG_QUALITY_STAT, new QualityStat(name, quality.name().toLowerCase(), seconds)).sendToTarget();
                lastChangeTime = now;
            }
        }
    }

    private static class QualityStat {
        final String manager;
        final String quality;
        final long seconds;

        private QualityStat(String manager, String quality, long seconds) {
            this.manager = manager;
            this.quality = quality;
            this.seconds = seconds;
        }
    }

    private enum ConnectionListener {
        FACEBOOK, COMPOSITE, HARDWARE, HTTP
    }
}
