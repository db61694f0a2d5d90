/*
 * Http's implementation sets isSucceed to false whenever sending or parsing failed.
 */
package com.yq008.basepro.http.rest;

/**
 * 请求结果
 */
public interface Response<T> {

    boolean isSucceed();

    /** 解析后的结果，失败时为 null */
    T get();
}
