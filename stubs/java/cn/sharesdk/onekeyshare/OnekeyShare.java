// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare, shipped as source in the
// ShareSDK zip, served by no registry). show() hands the content to the chosen platform, which reports
// it to the callback as complete; without a chosen platform it first lets the user pick one.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private boolean disableSSO;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** There is no edit page to skip here: every share goes straight to the platform. */
    public void setSilent(boolean silent) {
    }

    /** The stand-in has one look only. */
    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        params.put("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        params.put("venueDescription", venueDescription);
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
        if (platform != null) {
            share(platform);
            return;
        }
        final String[] names = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
        // Only these three platforms are offered, while the ShareSDK grid lists every platform the
        // app has configured.
        new AlertDialog.Builder(context)
                .setItems(new String[]{"微信", "微信朋友圈", "QQ"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        share(names[which]);
                    }
                })
                .show();
    }

    private void share(String name) {
        Platform plat = ShareSDK.getPlatform(name);
        Platform.ShareParams sp = new Platform.ShareParams(new HashMap<>(params));
        if (customizeCallback != null)
            customizeCallback.onShare(plat, sp);
        plat.SSOSetting(disableSSO);
        plat.setPlatformActionListener(callback);
        plat.share(sp);
    }
}
