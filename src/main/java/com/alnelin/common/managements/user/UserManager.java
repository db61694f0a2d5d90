package com.alnelin.common.managements.user;

/**
 * 用户会话
 */
public class UserManager {
    private static final UserManager sInstance = new UserManager();

    public static UserManager getInstance() {
        return sInstance;
    }

    /**
     * 用户已退出 (服务器返回未登录): 清除 token
     */
    public void onUserExited() {
        TokenManager.getInstance().clear();
    }
}
