/*
 * Reply whose data field is a plain string. Only status 1 counts as success.
 */
package com.yq008.basepro.applib.bean;

/**
 * data 为字符串的接口返回：{"status":1,"msg":"...","data":"..."}
 */
public class DataString {
    public int status;
    public String msg;
    public String data;

    public boolean isSuccess() {
        return status == 1;
    }
}
