/*
 * IntentService base that runs start-up work on its own worker thread once start is called; the
 * base handler itself does nothing.
 */
package com.yq008.basepro.applib.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * 启动后在后台线程做的初始化；应用的初始化服务继承它，在 onHandleIntent 里做自己的初始化。
 * basepro 自己的静态工具 (Http、SPUtil) 都在第一次使用时从 App.context 初始化，Toast 由 App 启动时初始化，这里不需要做。
 */
public class AppInitializeService extends IntentService {

    public AppInitializeService() {
        // The name passed to super names the service's worker thread.
        super("AppInitializeService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, AppInitializeService.class));
    }

    /**
     * Empty here; IntentService calls it on its worker thread and stops the service once every
     * queued intent is handled.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
