/*
 * The methods Http can send. The constant's name is passed to HttpURLConnection.setRequestMethod.
 */
package com.yq008.basepro.http;

/**
 * 请求方式
 */
public enum RequestMethod {
    POST
}
