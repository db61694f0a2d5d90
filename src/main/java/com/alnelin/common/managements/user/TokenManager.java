/*
 * Keeps the login token in memory, loaded once from private SharedPreferences by init;
 * getTokeValue reads the cached copy, and clear wipes both the memory and the stored copy. init
 * must run before clear, because clear writes through the preferences that init opens.
 */
package com.alnelin.common.managements.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户 token
 */
public class TokenManager {
    private static final String PREFS_NAME = "alnelin_token";
    private static final String KEY_TOKEN = "token";
    private static final TokenManager sInstance = new TokenManager();

    private SharedPreferences mPrefs;
    private String mToken;

    public static TokenManager getInstance() {
        return sInstance;
    }

    /**
     * 读取保存的 token
     */
    public void init(Context context) {
        // The application context is used so the singleton never holds on to an activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mToken = mPrefs.getString(KEY_TOKEN, null);
    }

    /**
     * @return 当前 token, 没有时为 null
     */
    public String getTokeValue() {
        return mToken;
    }

    /**
     * 清除 token
     */
    public void clear() {
        mToken = null;
        mPrefs.edit().remove(KEY_TOKEN).apply();
    }
}
