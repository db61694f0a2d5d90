/*
 * Holds the app's table of result and error codes as one static instance, which the app registers
 * through init. Request code asks this table for every code it writes into Response.errorCode, and
 * for the text that describes each code. getInstance returns null until init runs, so init must
 * come before the first request.
 */
package com.alnelin.common.requests;

import com.alnelin.common.utils.Response;

/**
 * 码表: 服务器返回码和本地错误码, 以及它们的描述
 */
public abstract class BaseCodeTable {
    private static BaseCodeTable sInstance;

    public static void init(BaseCodeTable table) {
        sInstance = table;
    }

    public static BaseCodeTable getInstance() {
        return sInstance;
    }

    public abstract int getNoNetWorkErrorCode();

    public abstract int getUnknownErrorCode();

    public abstract int getResponseErrorCode(int responseCode);

    public abstract String getCodeDescription(int code);

    public abstract String getCodeDescription(Response response);

    public abstract int getParseExceptionErrorCode(Exception e);

    public abstract int getNetWorkExceptionCode();

    public abstract int getSuccessfulCode();

    public abstract int getJPushTagExceptionCode();

    public abstract int getClearUserDataFailureCode();

    public abstract int getNotLoginCode();

    public abstract int getEmptyDataCode();

    public abstract int getCanceledExceptionCode();

    public abstract int getNotBindPhoneCode();
}
