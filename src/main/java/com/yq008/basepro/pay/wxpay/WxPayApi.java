/*
 * start records the pay type in WxPayConfig, then posts the params through the activity's JSON
 * POST helper while showing a loading message. On a reply whose status is 1, it copies the data
 * fields one by one into a PayReq, saves the app id in ConfigWxPay, registers that id with the SDK
 * and sends the request. A reply with any other status shows the server's msg. The pay outcome
 * comes back later to the entry activity, not to this class.
 */
package com.yq008.basepro.pay.wxpay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.config.ConfigWxPay;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a WeChat pay: posts the caller's params to the server, which answers with the prepay
 * order (data: appid, partnerid, prepayid, package, noncestr, timestamp, sign), and sends that
 * order to the WeChat app. WeChat reports the result to the app's WXPayEntryActivity.
 */
public class WxPayApi {
    private final AppActivity activity;
    private final int type;

    /** type: 1 = top-up, 2 = purchase (see WxPayConfig). */
    public WxPayApi(AppActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void start(ParamsString params) {
        // Set before the request is posted, so the result screen can tell which kind of pay is
        // running. A second start overwrites it.
        WxPayConfig.getInstance().setType(type);
        activity.sendJsonObjectPost(params, "加载中...", new HttpCallBack<MyJsonObject>() {
            @Override
            public void onSucceed(int what, MyJsonObject jObj) {
                try {
                    if (!jObj.isSuccess()) {
                        MyToast.showError(jObj.getMsg());
                        return;
                    }
                    // Throws when data is absent or not an object, which leads to the failure
                    // toast in the catch. The optString reads below never throw.
                    JSONObject data = jObj.getJsonDataObject();
                    PayReq req = new PayReq();
                    req.appId = data.optString("appid");
                    req.partnerId = data.optString("partnerid");
                    req.prepayId = data.optString("prepayid");
                    req.packageValue = data.optString("package");
                    req.nonceStr = data.optString("noncestr");
                    req.timeStamp = data.optString("timestamp");
                    req.sign = data.optString("sign");
                    // WXPayEntryActivity opens the same app id to read the result.
                    ConfigWxPay.getInstance().setAppId(req.appId);
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
                    api.registerApp(req.appId);
                    // Checked after registerApp. Without the WeChat client, the user gets a toast
                    // and no request is sent.
                    if (!api.isWXAppInstalled()) {
                        MyToast.showError("请安装微信客户端");
                        return;
                    }
                    api.sendReq(req);
                } catch (JSONException e) {
                    MyToast.showError("支付失败");
                }
            }
        });
    }
}
