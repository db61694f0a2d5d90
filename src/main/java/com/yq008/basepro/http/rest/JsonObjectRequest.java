/*
 * A request with a fixed URL and method whose parser builds a MyJsonObject from the reply text. A
 * reply that is not a JSON object makes parseResponse throw JSONException, and Http reports that
 * as a failed Response.
 */
package com.yq008.basepro.http.rest;

import com.yq008.basepro.http.RequestMethod;
import com.yq008.basepro.http.extra.request.MyJsonObject;

/**
 * 返回内容解析为 MyJsonObject 的请求
 */
public class JsonObjectRequest implements Request<MyJsonObject> {
    private final String url;
    private final RequestMethod method;

    public JsonObjectRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return method;
    }

    @Override
    public MyJsonObject parseResponse(String body) throws Exception {
        return new MyJsonObject(body);
    }
}
