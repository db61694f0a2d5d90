package com.alnelin.common;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.alnelin.common";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final String BAIDU_NOTIFY_URL = "";
    public static final String ALIPAY_APPID = "";
    public static final String ALIPAY_NOTIFY_URL = "";
    public static final String ALIPAY_PARTNER = "";
    public static final String ALIPAY_RSA_PRIVATE = "";
    public static final String ALIPAY_SELLER = "";
    public static final String UNIPAY_RSA_MODULUS = "";
    public static final String WX_API_KEY = "YOUR_WX_API_KEY";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String WX_PID = "YOUR_WX_PID";
    public static final String LOGIN_INTENT_ACTION = "com.yq008.tinghua.login.action";
    public static final String BIND_PHONE_ACTION = "com.yq008.tinghua.bind.phone.action";
    public static final String SERVER_HOST_ACCESSIBILITY_CHANGED_ACTION = "com.yq008.tinghua.host.accessibility.changed.action";
    public static final String SERVER_HOST_AND_PORT_ACCESSIBILITY_CHANGED_ACTION = "com.yq008.tinghua.host.port.accessibility.changed.action";
    public static final String CHANNEL_NAME = "CHANNEL_ID";
}
