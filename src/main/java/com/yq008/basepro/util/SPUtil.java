/*
 * Reads and writes strings in one private preferences file named by NAME. The file is fetched from
 * App.context on every call, so App.context must be set before first use.
 */
package com.yq008.basepro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.yq008.basepro.App;

/**
 * SharedPreferences 存取
 */
public class SPUtil {
    private static final String NAME = "basepro_sp";
    private static SPUtil instance;

    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    private SharedPreferences getSp() {
        return App.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key yields "" rather than null.
        return getSp().getString(key, "");
    }

    public void saveString(String key, String value) {
        // apply() updates the values in memory at once and writes them to disk in the background.
        getSp().edit().putString(key, value).apply();
    }
}
