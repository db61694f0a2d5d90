/*
 * Holds the app's server address table as one static instance registered through init; requests
 * pass their action path to concatAction to get a full address.
 */
package com.alnelin.common.requests;

/**
 * 服务器地址表, 由应用的子类提供域名、端口、服务名和接口路径的拼接
 */
public abstract class BaseURLConst {
    private static BaseURLConst sInstance;

    public static void init(BaseURLConst urlConst) {
        sInstance = urlConst;
    }

    public static BaseURLConst getInstance() {
        return sInstance;
    }

    /** web 服务名称, 如 index.php/APP */
    public abstract String getApplicationName();

    /** 域名 */
    public abstract String getDomain();

    /** 端口, 小于等于 0 时地址中不带端口 */
    public abstract int getPort();

    /** 基础地址与接口路径拼接 */
    public abstract String concatAction(String action);

    public abstract String getImageUploadUrl();

    public abstract String getAudioUploadUrl();

    /**
     * http://域名:端口/服务名
     */
    public String getBaseURL() {
        // A port of 8080 adds ":8080" after the domain, a port of 0 or below leaves that part out,
        // and the service name always follows a slash.
        return "http://" + getDomain() + (getPort() > 0 ? ":" + getPort() : "") + "/" + getApplicationName();
    }
}
