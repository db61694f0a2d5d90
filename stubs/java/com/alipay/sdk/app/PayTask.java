// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaySdk), which no registry serves.
// Alipay is billing and is not rebuilt: every pay is answered unpaid (resultStatus 6001, not completed).
// Only a test's own call to setPaidForTest(true) makes it answer paid (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    /** For tests only: makes the following pays answer paid (true) or unpaid (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Runs the pay for the signed order string; result keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "操作已经取消。");
        }
        return result;
    }
}
