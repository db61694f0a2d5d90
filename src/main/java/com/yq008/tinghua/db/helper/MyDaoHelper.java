/*
 * Generic DAO base whose database helper is always a new MyDatabaseHelper; the DATABASE_NAME
 * argument is ignored.
 */
package com.yq008.tinghua.db.helper;

import com.yq008.basepro.applib.db.helper.DaoHelper;
import com.yq008.basepro.applib.db.helper.DatabaseHelper;

public class MyDaoHelper<T> extends DaoHelper<T> {

    public MyDaoHelper(Class<T> beanClass) {
        super(beanClass);
    }

    @Override
    public DatabaseHelper getDatabaseHelper(String DATABASE_NAME) {
        return new MyDatabaseHelper<>();
    }
}
