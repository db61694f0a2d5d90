/*
 * Relays a tap on a notification posted by PushManager.MessageReceiver: the PendingIntent opens
 * this activity, which rebroadcasts the push extras under the JPush notification-opened action and
 * then finishes in onCreate.
 */
package com.belmemex.jpush;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alnelin.common.activities.CommonActivity;

/**
 * 转换{@link JPushInterface#ACTION_NOTIFICATION_OPENED}广播 <note> 需要在清单文件里注册该Activity</note>
 */
public class NotificationOpenEventCallBackActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Copies the push Bundle that MessageReceiver attached, so the notification id and extras
        // reach the receiver again.
        intent.putExtras(getIntent().getExtras());
        sendBroadcast(intent);
        finish();
    }

    /**
     * Both overrides are left empty, so bar styling is never applied to an activity that finishes
     * at once.
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(Tint tint) {

    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean translationStatusBar, boolean translationNavigationBar, int statusBarColor, int navigationBarColor, boolean isHalfTransparent, boolean isNightMode) {

    }
}
