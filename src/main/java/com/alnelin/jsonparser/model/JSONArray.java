/*
 * Wraps an org.json array together with the Config of the object it came from, and maps its
 * elements to Java objects one by one.
 */
package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * json 数组
 */
public class JSONArray {
    private final org.json.JSONArray mJson;
    private final Config mConfig;

    JSONArray(org.json.JSONArray json, Config config) {
        mJson = json;
        mConfig = config;
    }

    /**
     * 将每个元素映射为 clazz 的对象 (对象元素按 {@link JSONObject#createObject(Class)}, 简单值按类型转换)
     */
    public <T> List<T> createObjects(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < mJson.length(); i++) {
            Object raw = mJson.opt(i);
            // Missing elements and JSON null elements stay as null entries, so the list always has
            // the array's length.
            if (raw == null || raw == org.json.JSONObject.NULL) {
                list.add(null);
            } else if (raw instanceof org.json.JSONObject) {
                list.add(new JSONObject((org.json.JSONObject) raw, mConfig).createObject(clazz));
            } else {
                // Simple values go through JSONObject.convert with the class as its own generic
                // type, so a nested array element becomes null.
                list.add(clazz.cast(JSONObject.convert(raw, clazz, clazz, mConfig)));
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
