/*
 * Builds a ShareSDK OnekeyShare dialog for one piece of content and serves as its result listener,
 * closing or updating the host TitleActivity's dialog and telling an optional OnShareCallBack
 * about success. showShare puts the link into every URL field and the title into the title, site
 * and venue fields, picks a remote or local image from the address text, and for WeChat Moments
 * puts the text in place of the title. The no-argument showShare uses the values stored by the
 * setters and always runs with silent off.
 */
package com.yq008.tinghua.addNewVersion.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yq008.basepro.util.log.Log;
import com.yq008.tinghua.addNewVersion.base.TitleActivity;

import java.util.HashMap;

public class NewShareApi implements PlatformActionListener {
    private TitleActivity act;
    /**
     * Values held for the no-argument showShare; the six-argument version ignores them and uses
     * its parameters.
     */
    private String platform, text, imageUrl, linkAddress, title;


    public NewShareApi(TitleActivity act) {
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

    public void showShare() {
        showShare(false, platform, title, text, imageUrl, linkAddress);
    }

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
        // Links containing "http:" or "https:" become remote images; anything else is used as a
        // local path. A null value throws.
        if (imageUrl.contains("http:") || imageUrl.contains("https:"))
            oks.setImageUrl(imageUrl);
        else
            oks.setImagePath(imageUrl);
        oks.disableSSOWhenAuthorize();
        // Registers this object so the SDK reports back through onCancel, onComplete or onError.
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
        // Cancelling closes the activity's dialog and sends nothing to the OnShareCallBack.
        act.getMyDialog().dismiss();
    }

    /**
     * 分享成功的回调，通知监听者后在UI线程关闭对话框
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The listener is told first, on whatever thread the SDK calls back on, and the dialog is
        // dismissed afterwards on the UI thread.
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
                // The install-WeChat message appears for error code 9 when the throwable names a
                // missing WeChat client; other errors show a general failure message.
                if (errorCode == 9 && t.toString().contains("WechatClientNotExist"))
                    act.getMyDialog().showCancle("请安装微信客户端");
                else
                    act.getMyDialog().showCancle("分享失败");
                // Every failure is logged with its code and throwable, including the
                // install-WeChat case.
                Log.i("分享失败:" + errorCode + ";Throwable:" + t.toString());
            }
        });
    }

    //----------分享成功回调-------
    private OnShareCallBack callBack;

    /**
     * Holds one listener only; each call replaces the previous one, and null turns success
     * notification off.
     */
    public void setOnShareCallback(OnShareCallBack callback) {
        this.callBack = callback;
    }

    /**
     * Only success is reported through this interface; cancellations and errors are handled on the
     * activity's dialog.
     */
    public interface OnShareCallBack {
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap);
    }
}
