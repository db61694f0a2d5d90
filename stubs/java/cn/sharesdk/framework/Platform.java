// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.Platform (not served by any registry).
// share() hands the content to this platform and reports it complete; a sign-in (showUser) is
// refused (onError) unless ShareSDK.setPlatformUser gave a user. Callbacks come on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** The key under which this platform's user info carries the avatar url. */
    protected String avatarKey() {
        return "headimgurl";
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * The body is empty; in ShareSDK this chooses between client sign-in and web authorization.
     */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /**
     * The removeCookie argument is ignored; ShareSDK also clears the stored token and, when asked,
     * web cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.setUserId(null);
    }

    /** Signs in and reports the platform user's info, or refuses when no user was given. */
    public void showUser(String account) {
        String id = ShareSDK.userId;
        if (id == null) {
            report(ACTION_USER_INFOR, null, new Throwable("未登录" + getName() + "：没有可用的平台用户"));
            return;
        }
        db.setUserId(id);
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", id);
        res.put("nickname", ShareSDK.userName);
        res.put(avatarKey(), ShareSDK.userIcon);
        report(ACTION_USER_INFOR, res, null);
    }

    /** Hands the content to this platform; the listener gets it back as completed. */
    public void share(ShareParams params) {
        report(ACTION_SHARE, new HashMap<>(params.toMap()), null);
    }

    /**
     * Only onComplete or onError is ever called; no path reaches onCancel, which ShareSDK calls
     * when the user backs out.
     */
    private void report(final int action, final HashMap<String, Object> res, final Throwable t) {
        final PlatformActionListener l = listener;
        if (l == null)
            return;
        MAIN.post(new Runnable() {
            public void run() {
                if (t != null)
                    l.onError(Platform.this, action, t);
                else
                    l.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> map;

        public ShareParams() {
            this(new HashMap<String, Object>());
        }

        public ShareParams(HashMap<String, Object> map) {
            this.map = map;
        }

        public void setTitle(String title) {
            map.put("title", title);
        }

        public HashMap<String, Object> toMap() {
            return map;
        }
    }
}
