/*
 * Keeps per-manager totals of seconds spent in each connection quality in a SQLite table and
 * uploads them on demand. addStat increments one counter cell. loadSamples reads the contract's
 * stats query into a string map, hands it to analytics and then clears the counters. In this code
 * both are called from the service's handler thread.
 */
package ru.pelraro.util.analytics;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.util.log.Log;

class NetworkAnalyticsSqliteHelper extends SQLiteOpenHelper {
    private final static Log log = Log.getLog(NetworkAnalyticsSqliteHelper.class);
    private final Context context;

    public NetworkAnalyticsSqliteHelper(Context context) {
        super(context, "net_stat.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE stats ( manager TEXT PRIMARY KEY, " +
                "poor INTEGER DEFAULT 0, " +
                "moderate INTEGER DEFAULT 0, " +
                "good INTEGER DEFAULT 0, " +
                "excellent INTEGER DEFAULT 0 );";
        db.execSQL(sql);
        for (String init : NetworkAnalyticsContract.INIT_STATEMENTS) {
            db.execSQL(init);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void loadSamples() {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(NetworkAnalyticsContract.SELECT_STATS, null);
            HashMap<String, String> map = new HashMap<>();
            // Each row maps its first column to its second, both read as strings; a repeated key
            // keeps the last value.
            while (cursor != null && cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
            MailAppDependencies.getAnalytics(getContext()).sendNetworkQualityStats(map);
            // Counters are cleared only after the send returns, so any exception skips the reset
            // and keeps them for the next flush.
            resetSamples();
        } catch (Exception e) {
            log.e("sampling query error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void resetSamples() {
        getWritableDatabase().execSQL(NetworkAnalyticsContract.CLEAR_STATS);
    }

    void addStat(String quality, String manager, long seconds) {
        try {
            // %1$s is used twice as the column name. For example, ("good", "http_sample", 3) gives
            // "UPDATE stats SET good = good + 3 WHERE manager= 'http_sample'", and a manager
            // without a row changes nothing.
            String sql = String.format("UPDATE stats SET %1$s = %1$s + %3$d WHERE manager= '%2$s'", quality, manager, seconds);
            getWritableDatabase().execSQL(sql);

        } catch (Exception e) {
            log.e("failed to exec sql", e);
        }
    }

    Context getContext() {
        return context;
    }
}
