/*
 * Copies the tables of SqliteHelper.TABLES one after another, in list order, from one helper's
 * database into the other's. An SQL error on a table becomes a TransferException that names that
 * table, and the tables after it are not copied.
 */
package ru.pelraro.logic.shrink;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

import ru.pelraro.data.sqlitehelper.SqliteHelper;

/**
 * The app's transfer for a shrink: copies the rows of each table of {@link SqliteHelper#TABLES},
 * newest first, until the condition holds for that table.
 */
public class TableTransfer implements Transfer<TransferResult, SqliteHelper> {

    @Override
    public TransferResult transfer(SqliteHelper from, SqliteHelper to, ShrinkTerminationCondition condition)
            throws TransferException {
        SQLiteDatabase source = from.getWritableDatabase();
        SQLiteDatabase target = to.getWritableDatabase();
        for (Class<?> table : SqliteHelper.TABLES) {
            try {
                copy(from.getDao(table).getTableName(), table, source, target, condition);
            } catch (SQLException | android.database.SQLException e) {
                throw new TransferException(table, e);
            }
        }
        // Every table got here without an error, so the result is a success.
        return new TransferResult();
    }

    private void copy(String tableName, Class<?> table, SQLiteDatabase source, SQLiteDatabase target,
                      ShrinkTerminationCondition condition) {
        target.beginTransaction();
        try (Cursor rows = source.query(tableName, null, null, null, null, null, "rowid DESC")) {
            ContentValues values = new ContentValues();
            long transferred = 0;
            // The condition is checked before each row. If it holds at 3, rows 0 to 2 are copied;
            // if it holds at 0, no row is.
            while (!condition.isReached(table, transferred) && rows.moveToNext()) {
                DatabaseUtils.cursorRowToContentValues(rows, values);
                target.insertOrThrow(tableName, null, values);
                transferred++;
            }
            // A failed insert throws past this line, so endTransaction rolls back that table's
            // inserts.
            target.setTransactionSuccessful();
        } finally {
            target.endTransaction();
        }
    }
}
