/*
 * Collects one API call's method name and string parameters in insertion order. It renders them as
 * the URL suffix and the form body that Http.request sends.
 */
package com.yq008.basepro.http.extra.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：接口方法名 + 字符串参数
 */
public class ParamsString {
    private final String method;
    private final Map<String, String> params = new LinkedHashMap<>();

    public ParamsString(String method) {
        this.method = method;
    }

    public ParamsString add(String key, String value) {
        // A null value is stored as an empty string, so toFormBody never encodes null. A repeated
        // key keeps its first position but takes the new value.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * 接口完整地址 = 基础地址 + 方法名
     */
    public String getUrl(String baseUrl) {
        return baseUrl + method;
    }

    /**
     * application/x-www-form-urlencoded 请求体
     */
    public String toFormBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are URL-encoded as UTF-8, and a space becomes '+'. For example,
                // add("q", "a b") followed by add("n", "1") gives q=a+b&n=1.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return method + "?" + toFormBody();
    }
}
