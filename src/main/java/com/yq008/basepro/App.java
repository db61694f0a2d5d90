/*
 * Application base class. Only in the main process (where the package name matches the current
 * process name) does it store the application context, set up the toast helper and call the
 * initData hook. setIsDebug sets the static debug flag, and true also turns on log printing.
 */
package com.yq008.basepro;

import android.app.Application;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.yq008.basepro.util.AppHelper;
import com.yq008.basepro.util.log.Log;
import com.yq008.basepro.widget.Toast;

public class App extends Application {
    public static Context context;
    /**
     * 是否以测试为主,默认为false
     */
    public static boolean isDebug = false;

    /**
     * Static map shared app-wide for the life of the process; nothing here clears it.
     */
    public static ArrayMap<String, Object> data = new ArrayMap<>();

    /**
     * 可初始化数据
     */
    public void initData() {

    }

    @Override
    public void onCreate() {
        // Each process gets its own Application instance, so this check keeps secondary processes
        // from repeating the setup.
        if (getApplicationContext().getPackageName().equals(AppHelper.getInstance().getProcessName(android.os.Process.myPid()))) {
            context = getApplicationContext();
            Toast.init(context);
            initData();
        }
        super.onCreate();
    }

    /**
     * 设置测试环境,打印日志等等,如果设置true，打印将开
     *
     * @param isDebug
     */
    public void setIsDebug(boolean isDebug) {
        App.isDebug = isDebug;
        // Passing false leaves Log.isPrint as it was.
        if (isDebug) {
            Log.isPrint = true;
        }
    }
}
