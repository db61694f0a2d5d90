/*
 * Thin wrappers over android.util.Log that pass every message through String.valueOf, so a null or
 * an exception object is logged as its text.
 */
package com.alnelin.common.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class ALog {
    private static final String TAG = "ALog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
