/*
 * Subclasses only write request against the DAO that onExecute finds for the entity class through
 * the located SqliteHelper, and can reach DAOs of other entities through getDao on the same
 * helper. Callers use statusOK to tell an error response from a result. selectCodeExecutor sends
 * every such command to the executor named DATABASE.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * A command on the app's database: runs its request on the DAO of its entity, one database command
 * at a time. A request that fails with an SQLException gives a response that is not OK.
 */
@LogConfig(logTag = "DatabaseCommandBase")
public abstract class DatabaseCommandBase<P, T, ID> extends Command<P, AsyncDbHandler.CommonResponse<T, ID>> {
    private static final Log LOG = Log.getLog(DatabaseCommandBase.class);
    private static final String DATABASE_EXECUTOR = "DATABASE";

    private final Context context;
    private final Class<T> entityClass;

    public DatabaseCommandBase(Context context, Class<T> entityClass, P params) {
        super(params);
        this.context = context;
        this.entityClass = entityClass;
    }

    /**
     * A null response counts as failed. A response built from a value or from items has no error,
     * so it is OK even when its value is null or its item list is empty.
     */
    public static boolean statusOK(AsyncDbHandler.CommonResponse<?, ?> response) {
        return response != null && response.error == null;
    }

    protected abstract AsyncDbHandler.CommonResponse<T, ID> request(Dao<T, ID> dao) throws SQLException;

    /**
     * The DAO is typed with Integer ids whatever the entity is. An SQLException thrown here passes
     * out of request, and onExecute turns it into an error response.
     */
    protected <X> Dao<X, Integer> getDao(Class<X> cls) throws SQLException {
        return Locator.locate(context, SqliteHelper.class).getDao(cls);
    }

    @Override
    protected AsyncDbHandler.CommonResponse<T, ID> onExecute(ExecutorSelector selector) {
        try {
            Dao<T, ID> dao = Locator.locate(context, SqliteHelper.class).getDao(entityClass);
            return request(dao);
        } catch (SQLException e) {
            LOG.e("Database request failed", e);
            return new AsyncDbHandler.CommonResponse<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Every database command uses this same executor name.
        return selector.getSingleCommandExecutor(DATABASE_EXECUTOR);
    }
}
