/*
 * A plain, mutable result record that request code fills in field by field before passing it on;
 * every field starts at its Java default, so isSuccessful is false until it is set.
 */
package com.alnelin.common.utils;

/**
 * 请求结果, 作为 Message.obj 发送给调用者的 Handler
 */
public class Response {
    /** 服务器返回成功码时为 true */
    public boolean isSuccessful;
    /** 解析后的数据, 由 ProcessResult.onResult 设置 */
    public Object obj;
    /** 附加信息, 例如分页请求的页码 */
    public int addtional;
    /** 错误码 (服务器返回的 code 或码表中的本地错误码) */
    public int errorCode;
    /** 服务器返回的错误信息 */
    public String errorMsg;

    @Override
    public String toString() {
        return "Response{isSuccessful=" + isSuccessful + ", errorCode=" + errorCode + ", errorMsg='" + errorMsg
                + "', addtional=" + addtional + ", obj=" + obj + '}';
    }
}
