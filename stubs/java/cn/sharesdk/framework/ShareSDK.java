// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.ShareSDK (not served by any registry).
// Sharing and signing in with WeChat/QQ need those apps and their servers, which are not rebuilt.
// A sign-in is only answered with the platform user that a test's or run's own call set here.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    static volatile String userId, userName, userIcon;

    /**
     * Gives the stand-in the platform user (id, name, avatar url) that every platform's sign-in then
     * reports; a null id takes it away again, and sign-ins are refused.
     */
    public static void setPlatformUser(String id, String name, String avatar) {
        userId = id;
        userName = name;
        userIcon = avatar;
    }

    /**
     * The body is empty; ShareSDK reads its app key and sets up the platforms here.
     */
    public static void initSDK(Context context) {
    }

    /** The platform of that name (Wechat.NAME, WechatMoments.NAME, QQ.NAME), or null for any other. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name))
            return new Wechat();
        if (WechatMoments.NAME.equals(name))
            return new WechatMoments();
        if (QQ.NAME.equals(name))
            return new QQ();
        return null;
    }
}
