/*
 * Gates Http's request logging behind a static flag that starts off. setDebug(true) sends every
 * request line and reply to Log.d under the tag Http.
 */
package com.yq008.basepro.http;

import com.yq008.basepro.util.log.Log;

/**
 * 网络请求日志开关
 */
public class Logger {
    private static final String TAG = "Http";
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
