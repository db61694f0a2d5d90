/*
 * Subclasses supply the three result callbacks. The base wires the WeChat SDK to this activity
 * using the app id that WxPayApi stored in ConfigWxPay, so that id must be set before WeChat
 * returns. Both the first launch and any later intent go through handleIntent, which calls onResp
 * for a pay result.
 */
package com.yq008.basepro.pay.wxpay;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.config.ConfigWxPay;
import com.yq008.tinghua.R;

/**
 * The screen WeChat opens with a pay result (as <package>.wxapi.WXPayEntryActivity): errCode 0
 * goes to onSuccess, -2 (user cancelled) to onCancle, anything else to onFail; then it closes.
 * An intent that carries no WeChat result closes it at once.
 */
public abstract class AppWXPayEntryActivity extends AppActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    public abstract void onSuccess();

    public abstract void onCancle();

    public abstract void onFail(BaseResp resp);

    @Override
    public int setContentView() {
        return R.layout.basepro_activity_pay_result;
    }

    @Override
    public String setTitle() {
        return "支付结果";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ConfigWxPay.getInstance().getAppId());
        // handleIntent returns false when the intent holds nothing the SDK recognises, and the
        // screen then has nothing to show.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery, so later reads see this
        // result and not the launch intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A response of any other type skips all three callbacks but still closes the screen
        // below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                onSuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                onCancle();
            } else {
                onFail(resp);
            }
        }
        finish();
    }
}
