package ru.pelraro.logic.shrink;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.StatFs;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Helper class for shrinking database.
 * Moves old records to other database in order to clear space.
 */
@LogConfig(logTag = "DBUpdateHelper", logLevel = Level.D)
public class DBShrinkHelper {

    /**
     * Shrink result can be one of this.
     */
    public enum ShrinkResult {
        OK, // No error
        NOT_ENOUGH_SPACE, // Not enough space for shrink to occur
        TRANSFER_ERROR, // Error occurred while transferring some data
        SWAP_ERROR, // Error occurred while swapping databases
        UNEXPECTED_TRANSFER_ERROR, // Unexpected error occurred while transferring data
    }

    private static final Log LOG = Log.getLog(DBShrinkHelper.class);
    /**
     * Static, so swaps from every helper instance in the process are serialized, not just those of
     * one instance.
     */
    private final static ReentrantLock lock = new ReentrantLock();
    private final Context context;
    private final SwapFiles swapFiles;
    private final Transfer<TransferResult, SqliteHelper> transfer;

    /**
     * Creates shrink helper
     * @param context holding context
     * @param transfer is used to transfer data to other database.
     */
    public DBShrinkHelper(Context context, Transfer<TransferResult, SqliteHelper> transfer) {
        this(context, transfer, new SwapFiles());
    }

    /**
     * Creates shrink helper
     * @param context holding context
     * @param transfer is used to transfer data to other database.
     * @param swapFiles is used to swap the database files.
     */
    public DBShrinkHelper(Context context, Transfer<TransferResult, SqliteHelper> transfer, SwapFiles swapFiles) {
        this.context = context;
        this.transfer = transfer;
        this.swapFiles = swapFiles;
    }

    /**
     * Shrinks db.
     * Checks if there is enough space for shrinking to occur.
     * If there is - moves data to a new database according to the given condition
     * and swaps it with the main one.
     * The swap database is removed afterwards in any case.
     *
     * @param readyDb main database to shrink
     * @param condition according to what data will be moved to other db.
     * @return result of shrink operation.
     */
    public ShrinkResult shrink(SqliteHelper readyDb, ShrinkTerminationCondition condition) {
        // StatFs on the database path measures free space on the filesystem that holds the
        // database, which is where the swap database is checked against.
        final StatFs statFs = new StatFs(readyDb.getWritableDatabase().getPath());
        return shrink(readyDb, statFs, condition);
    }

    /**
     * Shrinks db.
     * Checks if there is enough space for shrinking to occur.
     * If there is - moves data to a new database according to the given condition
     * and swaps it with the main one.
     * The swap database is removed afterwards in any case.
     *
     * @param readyDb main database to shrink
     * @param statFs is used to check space available for shrinking.
     * @param condition according to what data will be moved to other db.
     * @return result of shrink operation.
     */
    public ShrinkResult shrink(SqliteHelper readyDb, StatFs statFs, ShrinkTerminationCondition condition) {
        MailAppDependencies.getAnalytics(getContext()).onDbShrinkStarted();
        SqliteHelper newDb = null;
        try {
            // The space check comes before swap_db is opened, so on NOT_ENOUGH_SPACE no transfer
            // is attempted.
            if (hasEnoughSpace(statFs, readyDb)) {
                newDb = openHelper("swap_db");
                final TransferResult result = new DataTransferrer<>(readyDb, newDb, transfer).transfer(condition);
                if (TransferResult.isSuccess(result)) {
                    if (swapDatabases(readyDb.getWritableDatabase(), newDb.getWritableDatabase())) {
                        MailAppDependencies.getAnalytics(getContext()).onDbShrinkSuccess();
                        return ShrinkResult.OK;
                    } else {
                        MailAppDependencies.getAnalytics(getContext()).onDbShrinkFailed(ShrinkResult.SWAP_ERROR.toString());
                        return ShrinkResult.SWAP_ERROR;
                    }
                } else {
                    LOG.w("DB update failed");
                    // Any result that is not a success is treated as TransferResult.Failed.
                    final Exception e = ((TransferResult.Failed) result).getException();
                    if (e instanceof TransferException) {
                        MailAppDependencies.getAnalytics(getContext()).onDbShrinkTransferFailed(ShrinkResult.TRANSFER_ERROR.toString(), ((TransferException) e).getClassFailed().getName());
                    } else {
                        MailAppDependencies.getAnalytics(getContext()).onDbShrinkTransferFailed(ShrinkResult.UNEXPECTED_TRANSFER_ERROR.toString(), e.getClass().getName());
                    }
                    // Unexpected transfer errors are told apart only in analytics; the caller gets
                    // TRANSFER_ERROR in both cases.
                    return ShrinkResult.TRANSFER_ERROR;
                }
            } else {
                MailAppDependencies.getAnalytics(getContext()).onDbShrinkFailed(ShrinkResult.NOT_ENOUGH_SPACE.toString());
                return ShrinkResult.NOT_ENOUGH_SPACE;
            }
        } finally {
            // Runs on every return and on any exception from the transfer, so swap_db is closed and
            // removed whatever the outcome and the next shrink starts without a leftover swap file.
            if (newDb != null) {
                newDb.close();
            }
            deleteDatabase("swap_db");
        }
    }


    boolean hasEnoughSpace(StatFs statFs, SqliteHelper db) {
        final File file = new File(db.getWritableDatabase().getPath());
        // Strictly greater than the whole main file size, since the copy may take up to that much.
        // A 100 MB database needs at least 100 MB plus one byte free.
        return availableSpace(statFs) > file.length();
    }

    SqliteHelper openHelper(String dbName) {
        return new SqliteHelper(context, dbName);
    }

    boolean swapDatabases(SQLiteDatabase original, SQLiteDatabase withNew) {
        lock.lock();
        boolean res = false;
        try {
            // Both databases are closed before their files are swapped, so no open handle keeps
            // using a file that has been replaced.
            closeIfOpen(original);
            closeIfOpen(withNew);
            // Reports false when swapFiles reports failure; shrink() then returns SWAP_ERROR.
            res = swapFiles.swap(original.getPath(), withNew.getPath());
        } finally {
            lock.unlock();
        }
        return res;
    }

    boolean deleteDatabase(String dbName) {
        return context.getApplicationContext().deleteDatabase(dbName);
    }

    private long availableSpace(StatFs statFs) {
        return statFs.getAvailableBytes();
    }

    private void closeIfOpen(final SQLiteDatabase db) {
        if (db.isOpen()) {
            db.close();
        }
    }

    private Context getContext() {
        return context;
    }

}
