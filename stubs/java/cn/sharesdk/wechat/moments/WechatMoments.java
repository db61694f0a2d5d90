// Stand-in for MobTech ShareSDK's cn.sharesdk.wechat.moments.WechatMoments platform (not served by any registry).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
