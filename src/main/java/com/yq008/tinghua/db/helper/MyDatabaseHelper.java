/*
 * Passes the database name tinghua.db and version 1, with App.context, to DatabaseHelper, which
 * does the opening.
 */
package com.yq008.tinghua.db.helper;

import com.yq008.basepro.App;
import com.yq008.basepro.applib.db.helper.DatabaseHelper;

/**
 * 应用的数据库 (用户表 User 由 DaoHelper 按需建)
 */
public class MyDatabaseHelper<T> extends DatabaseHelper {

    private static final String DATABASE_NAME = "tinghua.db";
    private static final int DATABASE_VERSION = 1;

    public MyDatabaseHelper() {
        super(App.context, DATABASE_NAME, DATABASE_VERSION);
    }
}
