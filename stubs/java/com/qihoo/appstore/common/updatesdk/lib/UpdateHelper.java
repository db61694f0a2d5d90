// Stand-in for the Qihoo 360 app-store update SDK's com.qihoo.appstore.common.updatesdk.lib.UpdateHelper
// (vendor jar, served by no registry). There is no app-store server here, so no newer version is found.
package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;
import android.widget.Toast;

public class UpdateHelper {
    private static final UpdateHelper INSTANCE = new UpdateHelper();
    private Context context;

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    /** themeColor would tint the update dialog, which never shows. */
    public void init(Context context, int themeColor) {
        this.context = context.getApplicationContext();
    }

    /** A background check at most every interval ms: no newer version, so nothing is shown. */
    public void autoUpdate(String packageName, boolean isSilent, long interval) {
    }

    /** The check the user asked for: tells the user the app is up to date. */
    public void manualUpdate(String packageName) {
        if (context != null)
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
