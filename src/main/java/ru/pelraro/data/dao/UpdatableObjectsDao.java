package ru.pelraro.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * The DAO of entities whose rows are updated in place (MailThread).
 */
public class UpdatableObjectsDao<T, ID> extends BaseDaoImpl<T, ID> {
    public UpdatableObjectsDao(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
