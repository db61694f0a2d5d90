/*
 * Splits start-up work in two. start() runs on the caller's thread and sets the API address and
 * the current user before starting the service. onHandleIntent runs later, when the service
 * handles the intent, and sets up sharing and the push setting.
 */
package com.yq008.tinghua.server;

import android.content.Context;
import android.content.Intent;

import com.yq008.basepro.applib.service.AppInitializeService;
import com.yq008.basepro.http.extra.ConfigUrl;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.db.dao.UserDao;
import com.yq008.tinghua.music.utils.Preferences;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

/**
 * 启动时的初始化：接口地址马上设好，其余 (分享、推送开关) 在后台做
 */
public class InitializeService extends AppInitializeService {

    public InitializeService() {
        super();
    }

    public static void start(Context context, Intent intent) {
        // 请求可能在服务运行前就发出，地址必须先设
        ConfigUrl.init(API.HOST_HOME);
        // 页面从 App.data 取用户：启动时放入本地保存的用户，没有时是未登录的空用户
        User saved = new UserDao().queryForFirst();
        MyApp.data.put(User.class.getName(), saved == null ? new User() : saved);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        ShareSDK.initSDK(getApplicationContext());
        // Push is only ever stopped here, never restarted; with the setting on, the push SDK is
        // left as it was.
        if (!Preferences.getPushOpen()) {
            JPushInterface.stopPush(getApplicationContext());
        }
    }
}
