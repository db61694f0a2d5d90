// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaySdk), which no registry serves.
// Alipay is billing and is not rebuilt: every pay is answered unpaid (resultStatus 6001, not completed).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    /** Only a test's own call makes the stand-in answer paid (resultStatus 9000); the test resets it after. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Runs the pay for the signed order string; result keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // The order string, flag and Activity are ignored and no pay screen opens, unlike the real
        // SDK, which opens Alipay.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTest ? "" : "操作已经取消。");
        return result;
    }
}
