package com.yq008.tinghua.addNewVersion.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yq008.basepro.util.log.Log;
import com.yq008.tinghua.addNewVersion.base.PLEActivity;

import java.util.HashMap;

/**
 * This wraps a one-off OnekeyShare dialog. The PLEActivity supplies the dialog that is closed on
 * cancel or success and is used for the error message.
 */
public class ListPopApi implements PlatformActionListener {
    private PLEActivity act;
    private String platform, text, imageUrl, linkAddress, title;


    public ListPopApi(PLEActivity act) {
        super();
        this.act = act;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    /**
     * The title has no setter in this class, so this overload always passes a null title.
     */
    public void showShare() {
        showShare(false, platform, title, text, imageUrl, linkAddress);
    }

    /**
     * Every link field takes the same address, and the title also fills the venue and site fields.
     * A null platform leaves the platform choice to the share UI.
     */
    public void showShare(boolean silent, String platform, final String title, final String text, String imageUrl, String linkAddress) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(silent);
        if (platform != null)
            oks.setPlatform(platform);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setSiteUrl(linkAddress);
        oks.setTitleUrl(linkAddress);
        oks.setUrl(linkAddress);
        oks.setTitle(title);
        oks.setVenueName(title);
        oks.setVenueDescription(title);
        oks.setText(text);
        oks.setSite(title);
        oks.setSiteUrl(linkAddress);
        // Addresses containing "http:" or "https:" are loaded as remote images. Anything else is
        // treated as a local file path. A null imageUrl throws here.
        if (imageUrl.contains("http:") || imageUrl.contains("https:"))
            oks.setImageUrl(imageUrl);
        else
            oks.setImagePath(imageUrl);
        oks.disableSSOWhenAuthorize();
        oks.setCallback(this);

        // 分享到朋友圈时用分享文本作为标题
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

    /**
     * 用户取消了操作
     *
     * @param platform 平台对象
     * @param i
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // As in onComplete, the dialog is closed on the UI thread, because this callback may
        // arrive off it.
        act.runOnUiThread(new Runnable() {
            public void run() {
                act.getMyDialog().dismiss();
            }
        });
    }

    /**
     * 分享成功的回调，通知监听者后在UI线程关闭对话框
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The listener is told first, then the dialog is closed on the UI thread, because this
        // callback may arrive off it.
        if (null != callBack)
            callBack.onComplete(platform, i, hashMap);
        act.runOnUiThread(new Runnable() {
            public void run() {
                act.getMyDialog().dismiss();
            }
        });
    }

    /**
     * 分享失败的回调，在doOnUiThread内部
     *
     * @param platform  平台对象
     * @param errorCode 错误码
     */
    @Override
    public void onError(final Platform platform, final int errorCode, final Throwable t) {

        act.runOnUiThread(new Runnable() {
            public void run() {
                // Error code 9 combined with a missing WeChat client asks the user to install it.
                // All other failures show a general failure message. Every failure is logged.
                if (errorCode == 9 && t.toString().contains("WechatClientNotExist"))
                    act.getMyDialog().showCancle("请安装微信客户端");
                else
                    act.getMyDialog().showCancle("分享失败");
                Log.i("分享失败:" + errorCode + ";Throwable:" + t.toString());
            }
        });
    }

    //----------分享成功回调-------
    private OnShareCallBack callBack;

    public void setOnShareCallback(OnShareCallBack callback) {
        this.callBack = callback;
    }

    public interface OnShareCallBack {
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap);
    }
}
