/*
 * Process-wide singleton holding one int. Only this package can set it, anyone can read it through
 * getType, and it is 0 until the first pay starts.
 */
package com.yq008.basepro.pay.wxpay;

/**
 * What the running WeChat pay is for, kept for the pay result screen: 1 = top-up, 2 = purchase.
 */
public class WxPayConfig {
    private static final WxPayConfig INSTANCE = new WxPayConfig();
    private int type;

    private WxPayConfig() {
    }

    public static WxPayConfig getInstance() {
        return INSTANCE;
    }

    public int getType() {
        return type;
    }

    void setType(int type) {
        this.type = type;
    }
}
