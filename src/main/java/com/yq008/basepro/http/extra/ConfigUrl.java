/*
 * Holds one base URL in a static field. getUrl returns null until init has been called.
 */
package com.yq008.basepro.http.extra;

/**
 * 接口地址，启动时由 InitializeService 设置
 */
public class ConfigUrl {
    private static String url;

    public static void init(String url) {
        ConfigUrl.url = url;
    }

    public static String getUrl() {
        return url;
    }
}
