package com.yq008.basepro.login;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * A third-party sign-in finished: the platform (its db holds the user id and token) and the user
 * info it returned.
 */
public interface OnLoginListener {
    void onLogin(Platform platform, HashMap<String, Object> res);
}
