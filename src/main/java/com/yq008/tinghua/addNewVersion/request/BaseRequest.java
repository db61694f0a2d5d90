/*
 * Sends requests whose parameters are packed into one JSON string under the form key "data".
 * Callers pass key and value pairs as varargs. wrapParameterToJSON builds a map from those pairs
 * and adds the user's token, and the JSON text then goes to the inherited process or processSync.
 * wrapToken and wrapJSONToken apply the same token rule, one to a plain map and one to a
 * JSON-model map.
 */
package com.yq008.tinghua.addNewVersion.request;

import android.os.Handler;

import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.Config;
import com.alnelin.jsonparser.model.JSONKey;
import com.alnelin.jsonparser.model.JSONKeyImpl;
import com.alnelin.jsonparser.model.JSONObject;
import com.alnelin.jsonparser.model.JSONValue;
import com.alnelin.jsonparser.model.JSONValueImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类
 */
public class BaseRequest extends HandlerRequestImpl {

    /**
     * 发送所有的请求都用这一个字段来发送
     */
    public static final String JSON_PARAMETER_KEY = "data";

    /**
     * 构造方法
     *
     * @param handler 消息管理
     */
    public BaseRequest(Handler handler) {
        super(handler);
    }

    /**
     * 将需要发送的参数封装成json
     *
     * @param pr     当前方法执行后的回调方法
     * @param url    要请求数据的url
     * @param what   回调handler的标识
     * @param params 请求的参数
     */
    public void processWithJSON(ProcessResult pr, String url, int what, Object... params) {
        process(pr, url, what, JSON_PARAMETER_KEY, wrapParameterToJSON(params).toString());
    }

    /**
     * 将需要发送的参数封装成json
     *
     * @param pr     当前方法执行后的回调方法
     * @param url    要请求数据的url
     * @param what   回调handler的标识
     * @param params 请求的参数
     */
    public void processWithJSON(ProcessResultExtension pr, String url, int what, Object... params) {
        process(pr, url, what, JSON_PARAMETER_KEY, wrapParameterToJSON(params).toString());
    }

    /**
     * 同步执行请求，参数封装成json
     *
     * @param url url地址
     * @param what 标识
     * @param params 参数
     * @return 返回响应数据
     */
    public Response processSyncWithJSON(String url, int what, Object... params) throws Exception {
        return processSync(url, what, JSON_PARAMETER_KEY, wrapParameterToJSON(params).toString());
    }

    /**
     * 将参数封装成JSONObject
     *
     * @param params 参数
     * @return 返回封装后的JSONObject
     */
    public static JSONObject wrapParameterToJSON(Object... params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params != null) {
            // Arguments are read as key, value, key, value. An odd count such as ("page", 1,
            // "type") throws before anything is sent. Only a null array skips the token; a call
            // with no arguments still sends a map holding just the token.
            if (params.length % 2 != 0) {
                throw new IllegalArgumentException("Parameter incorrect !");
            }
            for (int i = 0; i < params.length; i += 2) {
                // Keys go through String.valueOf, so a non-string key becomes text and a null key
                // becomes "null"; a repeated key keeps its last value.
                String key = String.valueOf(params[i]);
                Object object = params[i + 1];
                map.put(key, object);
            }
            // The token is put in after the caller's pairs, so a "token" key passed by the caller
            // is overwritten. Example: ("page", 2) becomes {"page":2,"token":...}.
            wrapToken(map);
        }
        return new JSONObject(map);
    }

    /**
     * 往请求的参数中加入token
     *
     * @param map 装载参数的map
     */
    public static void wrapToken(Map<String, Object> map) {
        String token = TokenManager.getInstance().getTokeValue();
        // With no stored token, a fixed default string is sent instead, so the token key is
        // present on every wrapped request.
        map.put("token", token == null ? "YOUR_DEFAULT_TOKEN" : token);
    }

    /**
     * 往请求的参数中加入token
     *
     * @param map 装载参数的map
     */
        public static void wrapJSONToken(Map<JSONKey, JSONValue> map) {
        String token = TokenManager.getInstance().getTokeValue();
        map.put(new JSONKeyImpl(Config.createDefault(), "token")
                , new JSONValueImpl(Config.createDefault(), token == null ? "YOUR_DEFAULT_TOKEN" : token));
    }
}
