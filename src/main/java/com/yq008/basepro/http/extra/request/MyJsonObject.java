/*
 * Parses a server reply and gives status, message and data access. isSuccess uses optString, so a
 * missing status reads as failure instead of throwing, and both a number 1 and a string "1" count
 * as success.
 */
package com.yq008.basepro.http.extra.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回：{"status":1,"msg":"...","data":...}，status 为 1 表示成功
 */
public class MyJsonObject extends JSONObject {

    public MyJsonObject(String json) throws JSONException {
        super(json);
    }

    public boolean isSuccess() {
        return "1".equals(optString("status"));
    }

    public String getMsg() throws JSONException {
        return getString("msg");
    }

    /**
     * data 的原始 JSON 字符串，没有数据时为 ""
     */
    public String getJsonDataString() throws JSONException {
        // isNull is true both when data is absent and when it is JSON null, so either case returns
        // the empty string instead of throwing.
        if (isNull("data")) {
            return "";
        }
        return getString("data");
    }

    public JSONObject getJsonDataObject() throws JSONException {
        return getJSONObject("data");
    }
}
