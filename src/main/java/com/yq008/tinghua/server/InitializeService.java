package com.yq008.tinghua.server;

import android.content.Context;
import android.content.Intent;

import com.yq008.basepro.applib.service.AppInitializeService;
import com.yq008.basepro.http.extra.ConfigUrl;
import com.yq008.tinghua.bean.API;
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
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        ShareSDK.initSDK(getApplicationContext());
        if (!Preferences.getPushOpen()) {
            JPushInterface.stopPush(getApplicationContext());
        }
    }
}
