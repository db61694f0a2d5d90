// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.PlatformDb (not served by any registry):
// the signed-in platform user, filled only from the user given to ShareSDK.setPlatformUser.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;

    void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
