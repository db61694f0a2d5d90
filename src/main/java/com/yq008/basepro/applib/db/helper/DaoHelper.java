/*
 * Gives a subclass ORMLite access to one entity table. The table and its Dao are created lazily on
 * the first call that needs them. Every public query goes through getDao, logs any SQLException,
 * and returns null or 0 instead of throwing. The DatabaseHelper is cached per concrete subclass in
 * a static map, so all instances of one subclass share one helper.
 */
package com.yq008.basepro.applib.db.helper;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.yq008.basepro.App;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 单表数据访问 (ORMLite)。每个子类只向 getDatabaseHelper 要一次数据库
 */
public abstract class DaoHelper<T> {
    /**
     * Keyed by the concrete DaoHelper subclass, not by the entity class. It has its own lock,
     * because getDao locks only the instance that calls it.
     */
    private static final Map<Class<?>, DatabaseHelper> HELPERS = new HashMap<>();
    private final Class<T> clazz;
    private Dao<T, ?> dao;

    public DaoHelper(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract DatabaseHelper getDatabaseHelper(String databaseName);

    /**
     * Synchronized on the instance, so each instance builds its Dao once even when called from
     * several threads.
     */
    protected synchronized Dao<T, ?> getDao() throws SQLException {
        if (dao == null) {
            DatabaseHelper helper;
            synchronized (HELPERS) {
                helper = HELPERS.get(getClass());
                if (helper == null) {
                    // Every subclass is given the same file name: the package name plus ".db".
                    helper = getDatabaseHelper(App.context.getPackageName() + ".db");
                    HELPERS.put(getClass(), helper);
                }
            }
            // Runs on each instance's first getDao. This also brings back a table that
            // DatabaseHelper.onUpgrade dropped.
            TableUtils.createTableIfNotExists(helper.getConnectionSource(), clazz);
            dao = helper.getDao(clazz);
        }
        return dao;
    }

    /**
     * 第一条记录，没有时为 null
     */
    public T queryForFirst() {
        try {
            return getDao().queryBuilder().queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 新增或更新，返回改动的行数
     */
    public int save(T t) {
        try {
            // createOrUpdate inserts when the row is new and updates it otherwise. A failed save
            // also returns 0.
            return getDao().createOrUpdate(t).getNumLinesChanged();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int deleteAll() {
        try {
            return getDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
