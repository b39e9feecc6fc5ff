package ru.pelraro.data.sqlitehelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;
import ru.pelraro.util.push.NewMailPush;

/**
 * A database file of the app with the tables of its entities. The app's database is the one
 * registered in the Locator; DBShrinkHelper makes a second one to copy it into.
 */
public class SqliteHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "mailbox.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The entities with a table, in the order that DBShrinkHelper's transfer copies them.
     */
    public static final Class<?>[] TABLES = {MailThread.class, MailThreadRepresentation.class,
            OrderItemImpl.class, MailMessage.class, NewMailPush.class, SmartReply.class, UserProfileData.class};

    private SQLiteDatabase openedDatabase;

    public SqliteHelper(Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new android.database.SQLException("Failed to create the tables", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The first version: nothing to upgrade from.
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        openedDatabase = db;
    }

    /**
     * When a shrink has swapped the database file and closed the database, the next connection
     * opens the file anew.
     */
    @Override
    public ConnectionSource getConnectionSource() {
        if (openedDatabase != null && !openedDatabase.isOpen()) {
            openedDatabase = null;
            connectionSource = new AndroidConnectionSource(this);
        }
        return super.getConnectionSource();
    }
}
