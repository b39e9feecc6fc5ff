/*
 * Counts per-session statistics (UI visit, errors seen, crashes, and API and ad traffic bytes) and
 * reports the previous session's totals. Counters start in an in-memory Bundle.
 * switchToPreferences moves them to SharedPreferences once, first sending whatever an earlier
 * session left there as a foreground or background session, depending on its UI flag. It then
 * overwrites those stored values with the in-memory ones. Every read and write goes through the
 * current StorageMode under the object's lock, and totals are sent as coarse bucket strings.
 */
package ru.pelraro.util.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.utils.analytics.SessionTracker;

public class SessionTrackerImpl extends SessionTracker {
    @NonNull
    private final Context context;
    /**
     * Replaced at most once, by switchToPreferences; until then no value outlives the process.
     */
    private StorageMode storage = new StorageMode.InMemory();

    public SessionTrackerImpl(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Reads whichever storage is active, so before the switch this is the current session's flag
     * and right after it the previous session's.
     */
    public synchronized boolean wasInUi() {
        return storage.getBoolean("was_in_ui");
    }

    @Override
    public synchronized void markInUi() {
        // Marks this session as a foreground one; in the next session the flag decides which event
        // reports it.
        storage.putBoolean("was_in_ui", true);
    }

    public synchronized int getErrorsSeenByUser() {
        return storage.getInt("errors_seen_by_user");
    }

    @Override
    public synchronized void recordErrorSeenByUser() {
        accumulateInt("errors_seen_by_user", 1);
    }

    public synchronized int getCrashCount() {
        return storage.getInt("app_crashed");
    }

    @Override
    public void recordAppCrash() {
        // Switching first makes the crash count land in preferences, where the next session's
        // switch finds and reports it. The switch takes the lock on its own before this block
        // does.
        switchToPreferences();
        synchronized (this) {
            accumulateInt("app_crashed", 1);
        }
    }

    public synchronized long getApiRx() {
        return storage.getLong("api_rx");
    }

    public synchronized long getApiTx() {
        return storage.getLong("api_tx");
    }

    public synchronized long getApiTxSend() {
        return storage.getLong("api_tx_send");
    }

    /**
     * Each record call adds to a running total; for example, recordApiTx(1000) twice makes
     * getApiTx() return 2000.
     */
    @Override
    public synchronized void recordApiTx(long txUpdate) {
        accumulateLong("api_tx", txUpdate);
    }

    @Override
    public synchronized void recordApiTxSend(long txUpdate) {
        accumulateLong("api_tx_send", txUpdate);
    }

    @Override
    public synchronized void recordApiRx(long txUpdate) {
        accumulateLong("api_rx", txUpdate);
    }

    public synchronized long getAdSlotRx() {
        return storage.getLong("ad_slot_rx");
    }

    public synchronized long getAdSlotTx() {
        return storage.getLong("ad_slot_tx");
    }

    @Override
    public synchronized void recordAdSlotTx(long txUpdate) {
        accumulateLong("ad_slot_tx", txUpdate);
    }

    @Override
    public synchronized void recordAdSlotRx(long txUpdate) {
        accumulateLong("ad_slot_rx", txUpdate);
    }

    public synchronized long getAdLinkRx() {
        return storage.getLong("ad_link_rx");
    }

    public synchronized long getAdLinkTx() {
        return storage.getLong("ad_link_tx");
    }

    @Override
    public synchronized void recordAdLinkTx(long txUpdate) {
        accumulateLong("ad_link_tx", txUpdate);
    }

    @Override
    public synchronized void recordAdLinkRx(long txUpdate) {
        accumulateLong("ad_link_rx", txUpdate);
    }

    private void accumulateLong(String name, long value) {
        // Read-modify-write without its own lock; every caller holds the object's monitor.
        storage.putLong(name, storage.getLong(name) + value);
    }

    private void accumulateInt(String name, int value) {
        storage.putInt(name, storage.getInt(name) + value);
    }

    @Override
    public synchronized void switchToPreferences() {
        // Only the first call switches; later calls do nothing, so stored data is checked and sent
        // once.
        if (storage instanceof StorageMode.InMemory) {
            // The in-memory storage is kept so its values can be copied after the old totals are
            // sent.
            StorageMode memoryStorage = storage;
            // Assigned before the checks below so they read preferences instead of the in-memory
            // counters; swapping the order would report the current session instead.
            storage = new StorageMode.Preferences(context);
            // Values still in preferences belong to the previous session
            if (hasStoredData()) {
                if (wasInUi()) {
                    sendSessionStats();
                } else {
                    // A previous session that never reached the UI is reported as a background
                    // session.
                    sendSessionStatsOffline();
                }
            }
            // Overwrites all ten keys with this session's values, which also replaces the previous
            // totals; the target is always Preferences here, never InMemory.
            storage.copyFrom(memoryStorage);
        }
    }

    private boolean hasStoredData() {
        // The UI flag alone does not count, so a session with no traffic, errors or crashes is not
        // reported even if it reached the UI.
        return getApiTx() != 0
                || getApiTxSend() != 0
                || getApiRx() != 0
                || getAdSlotTx() != 0
                || getAdSlotRx() != 0
                || getAdLinkRx() != 0
                || getAdLinkTx() != 0
                || getCrashCount() != 0
                || getErrorsSeenByUser() != 0;
    }

    /**
     * Errors and crashes use count buckets and the traffic totals use byte buckets; the argument
     * order must match onSessionStats.
     */
    private void sendSessionStats() {
        BucketEvaluator bucketEvaluator = new BucketEvaluator();
        TxRxBucketEvaluator txRxBucketEvaluator = new TxRxBucketEvaluator();
        MailAppDependencies.getAnalytics(context)
                .onSessionStats(
                        bucketEvaluator.evaluate(getErrorsSeenByUser()),
                        bucketEvaluator.evaluate(getCrashCount()),
                        txRxBucketEvaluator.evaluate(getApiRx()),
                        txRxBucketEvaluator.evaluate(getApiTx()),
                        txRxBucketEvaluator.evaluate(getApiTxSend()),
                        txRxBucketEvaluator.evaluate(getAdSlotRx()),
                        txRxBucketEvaluator.evaluate(getAdSlotTx()),
                        txRxBucketEvaluator.evaluate(getAdLinkRx()),
                        txRxBucketEvaluator.evaluate(getAdLinkTx())
                );
    }

    private void sendSessionStatsOffline() {
        BucketEvaluator bucketEvaluator = new BucketEvaluator();
        TxRxBucketEvaluator txRxBucketEvaluator = new TxRxBucketEvaluator();
        // Same values as sendSessionStats, sent as a background session event.
        MailAppDependencies.getAnalytics(context)
                .onBackgroundSessionStats(
                        bucketEvaluator.evaluate(getErrorsSeenByUser()),
                        bucketEvaluator.evaluate(getCrashCount()),
                        txRxBucketEvaluator.evaluate(getApiRx()),
                        txRxBucketEvaluator.evaluate(getApiTx()),
                        txRxBucketEvaluator.evaluate(getApiTxSend()),
                        txRxBucketEvaluator.evaluate(getAdSlotRx()),
                        txRxBucketEvaluator.evaluate(getAdSlotTx()),
                        txRxBucketEvaluator.evaluate(getAdLinkRx()),
                        txRxBucketEvaluator.evaluate(getAdLinkTx())
                );
    }

    private interface StorageMode {
        void putInt(String name, int value);
        int getInt(String name);

        void putLong(String name, long value);
        long getLong(String name);

        void putBoolean(String name, boolean value);
        boolean getBoolean(String name);

        void copyFrom(@NonNull StorageMode storage);

        class InMemory implements StorageMode {
            /**
             * Missing keys read as 0 or false, matching the preferences defaults, so both modes
             * start from the same zero state.
             */
            private final Bundle values = new Bundle();

            @Override
            public void putInt(String name, int value) {
                values.putInt(name, value);
            }

            @Override
            public int getInt(String name) {
                return values.getInt(name, 0);
            }

            @Override
            public void putLong(String name, long value) {
                values.putLong(name, value);
            }

            @Override
            public long getLong(String name) {
                return values.getLong(name, 0L);
            }

            @Override
            public void putBoolean(String name, boolean value) {
                values.putBoolean(name, value);
            }

            @Override
            public boolean getBoolean(String name) {
                return values.getBoolean(name, false);
            }

            @Override
            public void copyFrom(@NonNull StorageMode storage) {
                // Only Preferences can be the target of a copy, so this always throws.
                throw new RuntimeException("Should not sync memory with preferences");
            }
        }

        class Preferences implements StorageMode {
            /**
             * Values kept in this preferences file persist across process restarts, which is what
             * lets a later session report them.
             */
            private final SharedPreferences prefs;

            Preferences(@NonNull Context context) {
                prefs = context.getSharedPreferences("session_tracker_prefs", Context.MODE_PRIVATE);
            }

            @Override
            public void putInt(String name, int value) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after a put sees the new value.
                prefs.edit().putInt(name, value).apply();
            }

            @Override
            public int getInt(String name) {
                return prefs.getInt(name, 0);
            }

            @Override
            public void putLong(String name, long value) {
                prefs.edit().putLong(name, value).apply();
            }

            @Override
            public long getLong(String name) {
                return prefs.getLong(name, 0L);
            }

            @Override
            public void putBoolean(String name, boolean value) {
                prefs.edit().putBoolean(name, value).apply();
            }

            @Override
            public boolean getBoolean(String name) {
                return prefs.getBoolean(name, false);
            }

            @Override
            public void copyFrom(@NonNull StorageMode storage) {
                // All keys go into one editor and one apply, so the copied session is written
                // together.
                prefs.edit()
                        .putBoolean("was_in_ui", storage.getBoolean("was_in_ui"))
                        .putInt("errors_seen_by_user", storage.getInt("errors_seen_by_user"))
                        .putInt("app_crashed", storage.getInt("app_crashed"))
                        .putLong("api_rx", storage.getLong("api_rx"))
                        .putLong("api_tx", storage.getLong("api_tx"))
                        .putLong("api_tx_send", storage.getLong("api_tx_send"))
                        .putLong("ad_slot_rx", storage.getLong("ad_slot_rx"))
                        .putLong("ad_slot_tx", storage.getLong("ad_slot_tx"))
                        .putLong("ad_link_rx", storage.getLong("ad_link_rx"))
                        .putLong("ad_link_tx", storage.getLong("ad_link_tx"))
                        .apply();
            }
        }
    }

    public static class BucketEvaluator implements LogEvaluator<Integer> {
        @Override
        public String evaluate(Integer value) {
            // For example, 7 gives "7", 47 gives "40-50", 250 gives "200-300", and 1000 or more
            // gives "1000+"; 0 or a negative count gives "0". A null argument throws on unboxing.
            if (value > 0) {
                if (value < 10) {
                    return value.toString();
                } else if (value < 100) {
                    // Integer division floors to the bucket start, so 10 gives "10-20" and 99
                    // gives "90-100".
                    int bucketStart = (value / 10) * 10;
                    return bucketStart + "-" + (bucketStart + 10);
                } else if (value < 1000) {
                    int bucketStart = (value / 100) * 100;
                    return bucketStart + "-" + (bucketStart + 100);
                } else {
                    return "1000+";
                }
            } else {
                return "0";
            }
        }
    }

    static class TxRxBucketEvaluator implements LogEvaluator<Long> {
        @Override
        public String evaluate(Long value) {
            // bucket counts whole buckets of 51200 bytes. For example, 120000 bytes gives bucket 2,
            // reported as "100-150". From bucket 98 (5017600 bytes) up, the result is "> 5 MB".
            // Zero or negative values give "0".
            if (value > 0) {
                // Buckets of 50 KB
                long bucket = value / (1024 * 50);
                if (bucket > 97) {
                    return "> 5 MB";
                } else {
                    // The last range reported is for bucket 97, "4850-4900".
                    long start = bucket * 50;
                    return start + "-" + (start + 50);
                }
            } else {
                return "0";
            }
        }
    }
}
