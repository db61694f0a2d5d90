/*
 * Application start-up. Before onCreate, attachBaseContext hands the base context to a
 * CommonApplication and installs MultiDex. onCreate then runs that object's start-up and the
 * parent's, and sets up logging, the music cache, JPush, the shared code table, URL constants and
 * the token manager. initData starts InitializeService. The static closeByUser flag is read by the
 * activity base classes to decide whether to show the play-status bar.
 */
package com.yq008.tinghua;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.requests.BaseURLConst;
import com.yq008.basepro.applib.AppApplication;
import com.yq008.basepro.http.Logger;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.URLConst;
import com.yq008.tinghua.music.AppCache;
import com.yq008.tinghua.server.InitializeService;

/**
 * Application
 **/
public class MyApp extends AppApplication {
    public static final boolean BASE_ACT_NEED_SHOW = true;
    /**
     * Read by the activity base classes through needShow(); while it is true they skip the
     * play-status bar wrapper.
     */
    public static boolean closeByUser = false;//用户是否关闭正在播放

    public static int payCode = 0;//付款类型
    private CommonApplication mCommonApp;


    @Override
    public void onCreate() {
        // mCommonApp is assigned in attachBaseContext, which Android runs before onCreate, so it
        // is non-null here; its start-up runs before the parent's.
        mCommonApp.onCreate();
        setIsDebug(true);
        super.onCreate();

        Logger.setDebug(true);
        AppCache.init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        BaseCodeTable.init(new CodeTable(this));
        BaseURLConst.init(new URLConst());
        TokenManager.getInstance().init(this);


    }

    @Override
    public void initData() {
        InitializeService.start(context, new Intent(context, InitializeService.class));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mCommonApp = CommonApplication.attachExternalBaseContext(getBaseContext());
        MultiDex.install(this);

    }
}
