package com.alnelin.jsonparser.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段是一个 json 对象, 解析为 object 类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONObject {
    /** json 键名 */
    String value();

    /** 对象的类型 */
    Class<?> object();
}
