/*
 * Http reads getUrl and getRequestMethod on a worker thread, and calls parseResponse only for 2xx
 * replies.
 */
package com.yq008.basepro.http.rest;

import com.yq008.basepro.http.RequestMethod;

/**
 * 一个请求：地址、请求方式，以及把返回内容解析成 T
 */
public interface Request<T> {

    String getUrl();

    RequestMethod getRequestMethod();

    T parseResponse(String body) throws Exception;
}
