/*
 * Ends the local session when the server reports the user as not logged in, clearing the stored
 * token before handing off to User.loginOut.
 */
package com.alnelin.common.managements.user;

import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.music.AppCache;

/**
 * 用户会话
 */
public class UserManager {
    private static final UserManager sInstance = new UserManager();

    public static UserManager getInstance() {
        return sInstance;
    }

    /**
     * 用户已退出 (服务器返回未登录): 清除 token, 与退出登录一样结束本地会话并打开登录页
     */
    public void onUserExited() {
        TokenManager.getInstance().clear();
        User.loginOut(AppCache.getTopActivity());
    }
}
