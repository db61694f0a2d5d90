/*
 * pay builds the order string on the caller's thread, so a build failure calls onError right away.
 * Otherwise PayTask.payV2 blocks on a thread from Http's pool, and the outcome is posted back with
 * runOnUiThread. Subclasses supply both callbacks, which always run on the UI thread.
 */
package com.yq008.basepro.pay.alipay;

import com.alipay.sdk.app.PayTask;
import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.http.Http;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Pays an order with Alipay: builds the app-pay order string (out_trade_no, subject, body,
 * total_amount, notify_url), runs the Alipay PayTask off the main thread and reports on the main
 * thread: resultStatus 9000 is onSuccess, anything else onError. The app carries no merchant
 * signing key, so the order goes unsigned.
 */
public abstract class AliPayApi {
    /**
     * Compared as a string because payV2 returns a map of strings. A missing resultStatus is null,
     * which compares unequal and counts as an error.
     */
    private static final String SUCCESS = "9000";
    private final AppActivity activity;

    public AliPayApi(AppActivity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess();

    public abstract void onError();

    public void pay(String orderId, String title, String content, String money, String notifyUrl) {
        final String orderInfo;
        try {
            orderInfo = buildOrder(orderId, title, content, money, notifyUrl);
        } catch (JSONException e) {
            onError();
            return;
        }
        Http.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the pay flow ends, which is why it runs on the executor and
                // not on the main thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final boolean paid = SUCCESS.equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            onSuccess();
                        } else {
                            onError();
                        }
                    }
                });
            }
        });
    }

    private static String buildOrder(String orderId, String title, String content, String money, String notifyUrl)
            throws JSONException {
        JSONObject biz = new JSONObject();
        biz.put("out_trade_no", orderId);
        biz.put("subject", title);
        biz.put("body", content);
        biz.put("total_amount", money);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("timeout_express", "30m");
        // A TreeMap sorts the keys, so the string always lists biz_content, charset, method,
        // notify_url, timestamp and version in that order.
        Map<String, String> params = new TreeMap<>();
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("version", "1.0");
        // Device local time in yyyy-MM-dd HH:mm:ss. The fixed locale keeps the digits the same on
        // every device.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("notify_url", notifyUrl);
        params.put("biz_content", biz.toString());
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Only values are URL-encoded, and a null value becomes empty. For example,
                // biz_content's JSON is sent with its braces, quotes and colons percent-encoded.
                sb.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
