/*
 * Wraps an org.json object with a Config and maps it onto Java objects by reflection; every nested
 * wrapper built from it shares that Config. createObject builds the target through newInstance,
 * then lets fillField choose a key and a value for each field of the class and its superclasses.
 * Annotated fields go to nested createObject or createObjects, and all other fields go to convert.
 * A key that is missing, JSON null or not convertible leaves the field at its initial value.
 */
package com.alnelin.jsonparser.model;

import com.alnelin.jsonparser.Config;
import com.alnelin.jsonparser.annotations.JSON;

import org.json.JSONException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * json 对象, 可按注解 ({@link JSON}, {@link com.alnelin.jsonparser.annotations.JSONObject},
 * {@link com.alnelin.jsonparser.annotations.JSONArray}) 映射为 java 对象
 */
public class JSONObject {
    final org.json.JSONObject mJson;
    final Config mConfig;

    public JSONObject(Map<String, Object> map) {
        this(new org.json.JSONObject(map), Config.createDefault());
    }

    JSONObject(org.json.JSONObject json, Config config) {
        mJson = json;
        mConfig = config;
    }

    /**
     * 解析 json 文本
     */
    public static JSONObject parse(String text) throws JSONException {
        return new JSONObject(new org.json.JSONObject(text), Config.createDefault());
    }

    public JSONObject getJSONObject(String key) {
        // Returns null when the key is missing or holds something other than an object;
        // getJSONArray behaves the same way for arrays.
        org.json.JSONObject o = mJson.optJSONObject(key);
        return o == null ? null : new JSONObject(o, mConfig);
    }

    public JSONArray getJSONArray(String key) {
        org.json.JSONArray a = mJson.optJSONArray(key);
        return a == null ? null : new JSONArray(a, mConfig);
    }

    public String getString(String key) {
        Object v = mJson.opt(key);
        // A missing key or JSON null gives null; numbers and booleans come back as their text, so
        // a code of 200 gives "200".
        return v == null || v == org.json.JSONObject.NULL ? null : String.valueOf(v);
    }

    /**
     * 创建 clazz 的对象 (无参构造方法) 并按字段名或注解的键名填充字段 (包括父类的字段)
     */
    public <T> T createObject(Class<T> clazz) {
        T obj = newInstance(clazz);
        // The class's own fields are filled first, then each superclass up to Object; a parent
        // field of the same name is filled from the same key.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                fillField(obj, field);
            }
        }
        return obj;
    }

    private void fillField(Object obj, Field field) {
        com.alnelin.jsonparser.annotations.JSONObject objAnn =
                field.getAnnotation(com.alnelin.jsonparser.annotations.JSONObject.class);
        com.alnelin.jsonparser.annotations.JSONArray arrAnn =
                field.getAnnotation(com.alnelin.jsonparser.annotations.JSONArray.class);
        JSON jsonAnn = field.getAnnotation(JSON.class);
        // The key is chosen in this order: the JSONObject annotation, then JSONArray, then JSON,
        // then the field name.
        String key = objAnn != null ? objAnn.value() : arrAnn != null ? arrAnn.value()
                : jsonAnn != null ? jsonAnn.value() : field.getName();
        Object raw = mJson.opt(key);
        // An absent or null key returns before any conversion, so the field keeps its initial
        // value.
        if (raw == null || raw == org.json.JSONObject.NULL) {
            return;
        }
        Object value;
        if (objAnn != null) {
            // A value of the wrong JSON kind for the annotation gives null and is skipped; a
            // newInstance failure in these nested objects propagates, because Config only governs
            // convert.
            value = raw instanceof org.json.JSONObject
                    ? new JSONObject((org.json.JSONObject) raw, mConfig).createObject(objAnn.object()) : null;
        } else if (arrAnn != null) {
            value = raw instanceof org.json.JSONArray
                    ? new JSONArray((org.json.JSONArray) raw, mConfig).createObjects(arrAnn.object()) : null;
        } else {
            value = convert(raw, field.getType(), field.getGenericType(), mConfig);
        }
        // Null means there is no usable value, so the field keeps its initial value instead of
        // being set to null.
        if (value == null) {
            return;
        }
        try {
            field.setAccessible(true);
            field.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T newInstance(Class<T> clazz) {
        try {
            // Uses the declared no-arg constructor even when it is private; any failure, including
            // a missing constructor, becomes an IllegalArgumentException.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Can not create " + clazz.getName(), e);
        }
    }

    /**
     * 将 json 值转换为字段类型, 无法转换时返回 null (Config.ignoreConvertError 为 false 时抛出异常)
     */
    static Object convert(Object raw, Class<?> type, Type genericType, Config config) {
        try {
            if (type == String.class) {
                // A String field accepts any raw value as its text, nested objects and arrays
                // included.
                return String.valueOf(raw);
            }
            // For any type other than String, a JSON object becomes a new instance of that type,
            // built in the same way as createObject.
            if (raw instanceof org.json.JSONObject) {
                return new JSONObject((org.json.JSONObject) raw, config).createObject(type);
            }
            if (raw instanceof org.json.JSONArray) {
                // Arrays map only to a List field whose type argument is a plain class, such as
                // List<String>; anything else gives null.
                if (List.class.isAssignableFrom(type) && genericType instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        return new JSONArray((org.json.JSONArray) raw, config).createObjects((Class<?>) arg);
                    }
                }
                return null;
            }
            String s = String.valueOf(raw).trim();
            if (type == boolean.class || type == Boolean.class) {
                // This check comes before the empty-text test, so "" and "yes" give false, and
                // only "true" in any case or "1" give true.
                return "true".equalsIgnoreCase(s) || "1".equals(s);
            }
            // Blank text gives null for every remaining type, so the field keeps its initial
            // value.
            if (s.isEmpty()) {
                return null;
            }
            if (type == int.class || type == Integer.class) {
                // Text is parsed as a double and then truncated, so "12.7" gives 12; a Number such
                // as 12.7 is truncated by intValue.
                return raw instanceof Number ? ((Number) raw).intValue() : (int) Double.parseDouble(s);
            }
            if (type == long.class || type == Long.class) {
                return raw instanceof Number ? ((Number) raw).longValue() : (long) Double.parseDouble(s);
            }
            if (type == double.class || type == Double.class) {
                return Double.parseDouble(s);
            }
            if (type == float.class || type == Float.class) {
                return Float.parseFloat(s);
            }
            if (type == short.class || type == Short.class) {
                return (short) Double.parseDouble(s);
            }
            // Any other type accepts the raw value only if it is already an instance of that type.
            if (type.isInstance(raw)) {
                return raw;
            }
            throw new IllegalArgumentException("Can not convert " + raw + " to " + type);
        } catch (RuntimeException e) {
            // With ignoreConvertError true, which is the default, any runtime failure above
            // returns null, including a parse error or a failed nested createObject; otherwise the
            // failure is rethrown.
            if (config.ignoreConvertError) {
                return null;
            }
            throw e;
        }
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
