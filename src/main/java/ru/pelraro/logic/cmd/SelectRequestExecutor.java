package ru.pelraro.logic.cmd;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;

/**
 * Runs a database request as a select: the response holds the rows that it finds.
 */
public class SelectRequestExecutor {
    public <T, ID> AsyncDbHandler.CommonResponse<T, ID> execute(QueryBuilder<T, ID> query) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(query.query());
    }
}
