/*
 * Options for mapping; every call to createDefault returns a fresh, independent instance.
 */
package com.alnelin.jsonparser;

/**
 * 解析配置
 */
public class Config {
    /** 无法转换为字段类型的值是否忽略 (否则抛出异常) */
    public boolean ignoreConvertError = true;

    public static Config createDefault() {
        return new Config();
    }
}
