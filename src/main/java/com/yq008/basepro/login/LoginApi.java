/*
 * Call setPlatform and setOnLoginListener before login. login does nothing when the platform is
 * null or ShareSDK knows no platform by that name. Each call installs a new action listener on the
 * platform. Only the user-info result reaches the OnLoginListener, and every outcome is posted to
 * the main thread.
 */
package com.yq008.basepro.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yq008.basepro.applib.widget.dialog.MyToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Third-party sign-in through ShareSDK (Wechat.NAME, QQ.NAME): drops an earlier authorisation,
 * asks the platform for its user and hands the user info to the OnLoginListener on the main
 * thread. A refused or cancelled sign-in is told to the user.
 */
public class LoginApi {
    /**
     * Every platform callback is posted through this handler, so the listener and the toasts run
     * on the main thread whichever thread ShareSDK reports on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String platform;
    private OnLoginListener loginListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        Platform plat = platform == null ? null : ShareSDK.getPlatform(platform);
        if (plat == null) {
            return;
        }
        if (plat.isAuthValid()) {
            // A stored authorisation is removed first, so the sign-in is not answered from an
            // earlier one.
            plat.removeAccount(true);
        }
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform plat, int action, final HashMap<String, Object> res) {
                // Any other completed action is ignored. Only the user-info answer requested by
                // showUser counts as a finished sign-in.
                if (action != Platform.ACTION_USER_INFOR) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the posted task runs, so a listener set after
                        // login started is still used.
                        if (loginListener != null) {
                            loginListener.onLogin(plat, res);
                        }
                    }
                });
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showError("授权失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform plat, int action) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showError("授权操作已取消");
                    }
                });
            }
        });
        // Requests the current user's info. The answer arrives in onComplete above with
        // ACTION_USER_INFOR.
        plat.showUser(null);
    }
}
