/*
 * showShare configures a new OnekeyShare on each call, using one url as the title link, the
 * content link and the site link, and registers this object as the result listener. Results are
 * reposted to the activity's UI thread. A completion goes to the optional OnShareCallBack, and an
 * error is logged, with a dialog when the WeChat client is missing. A cancel is ignored.
 */
package com.yq008.basepro.share;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.util.log.Log;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a link (title, text, picture, url) through ShareSDK's OnekeyShare to one platform, or
 * lets the user pick one. A completed share goes to the OnShareCallBack; a missing WeChat client is
 * told to the user.
 */
public class ShareApi implements PlatformActionListener {
    private final AppActivity act;
    private OnShareCallBack callBack;

    public interface OnShareCallBack {
        void onComplete(Platform platform, int action, HashMap<String, Object> data);
    }

    public ShareApi(AppActivity act) {
        this.act = act;
    }

    public void setOnShareCallback(OnShareCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * silent: straight to the platform without an edit page; platformName null or empty lets the
     * user pick. Moments shows the text as its title. imageUrl: an http(s) URL or a local path.
     */
    public void showShare(boolean silent, String platformName, String title, final String text, String imageUrl, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(silent);
        if (platformName != null && platformName.length() > 0) {
            oks.setPlatform(platformName);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setUrl(url);
        oks.setSite(title);
        oks.setSiteUrl(url);
        if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
            oks.setImageUrl(imageUrl);
        } else if (imageUrl != null) {
            oks.setImagePath(imageUrl);
        }
        oks.disableSSOWhenAuthorize();
        oks.setCallback(this);
        // Runs for the chosen platform just before sending. Only WechatMoments has its title
        // replaced by the text, and the other platforms keep the title.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(text);
                }
            }
        });
        oks.show(act);
    }

    @Override
    public void onComplete(final Platform platform, final int action, final HashMap<String, Object> data) {
        // The callback field is read when this runs on the UI thread, so a callback set or cleared
        // in the meantime takes effect.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onComplete(platform, action, data);
                }
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, final Throwable t) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error is matched by searching its string form for WechatClientNotExist.
                // Every error is logged, whether or not it matches.
                if (String.valueOf(t).contains("WechatClientNotExist")) {
                    act.getDialog().showCancle("请安装微信客户端");
                }
                Log.i("分享失败:" + t);
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
