/*
 * SQLite open helper whose tables are created lazily by DaoHelper rather than here. A version
 * upgrade drops every user table, and DaoHelper recreates each one the next time it needs it, so
 * data kept in the old tables is lost.
 */
package com.yq008.basepro.applib.db.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库：表由 DaoHelper 在第一次使用时按实体类创建；升级版本时删掉旧表，再按需重建
 */
public abstract class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }

    /**
     * Nothing is created here, because DaoHelper creates each table on its first getDao.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        List<String> tables = new ArrayList<>();
        // Lists the user tables by name. The pattern excludes Android's own android_ tables, such
        // as android_metadata.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ?",
                new String[]{"table", "android_%"});
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            // Names starting with sqlite_ are SQLite's internal tables, such as sqlite_sequence,
            // and are kept.
            if (!name.startsWith("sqlite_")) {
                tables.add(name);
            }
        }
        // All names are collected and the cursor is closed before any DROP changes sqlite_master.
        cursor.close();
        for (String table : tables) {
            // Embedded quotes are doubled and the name is wrapped in double quotes, so any table
            // name forms a valid identifier.
            database.execSQL("DROP TABLE IF EXISTS \"" + table.replace("\"", "\"\"") + "\"");
        }
    }
}
