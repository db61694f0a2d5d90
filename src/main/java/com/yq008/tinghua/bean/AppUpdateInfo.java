/*
 * The three values are set once by the constructor, and there are no setters.
 */
package com.yq008.tinghua.bean;

/**
 * What AppUtil.startAppUpdate downloads: app name, icon, apk url.
 */
public class AppUpdateInfo {

    private String appName;
    private int iconRes;
    private String downloadUrl;

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public AppUpdateInfo(String appName, int iconRes, String downloadUrl) {
        this.appName = appName;
        this.iconRes = iconRes;
        this.downloadUrl = downloadUrl;
    }

}
