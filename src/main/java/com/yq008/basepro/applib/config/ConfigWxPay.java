/*
 * Single shared holder for a pay app id. The id is cached in memory and persisted in shared
 * preferences under the key ConfigWxPayAppId.
 */
package com.yq008.basepro.applib.config;

import com.yq008.basepro.util.SPUtil;

public class ConfigWxPay {
    private String appId;

    private ConfigWxPay() {

    }

    public static ConfigWxPay getInstance() {
        return MyObjectHandler.singleOne;
    }

    /**
     * The nested holder class creates the instance on the first getInstance call, and class
     * initialization makes sure only one instance is built.
     */
    private static class MyObjectHandler {
        private static ConfigWxPay singleOne = new ConfigWxPay();
    }

    public String getAppId() {
        // Storage is read only while the cached field is null, and setAppId updates the cache and
        // the storage together.
        if (appId != null) {
            return appId;
        } else {
            appId = SPUtil.getInstance().getString("ConfigWxPayAppId");
            return appId;
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
        SPUtil.getInstance().saveString("ConfigWxPayAppId", appId);
    }
}
