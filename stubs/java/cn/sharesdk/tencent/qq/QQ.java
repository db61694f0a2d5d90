// Stand-in for MobTech ShareSDK's cn.sharesdk.tencent.qq.QQ platform (not served by any registry).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String avatarKey() {
        return "figureurl_qq_2";
    }
}
