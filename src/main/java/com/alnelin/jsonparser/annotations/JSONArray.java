package com.alnelin.jsonparser.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段是一个 json 数组, 解析为 List&lt;object&gt;
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONArray {
    /** json 键名 */
    String value();

    /** 数组元素的类型 */
    Class<?> object();
}
