// Stand-in for the Alipay SDK (com.alipay.sdk.app): app payment; no Alipay here, so a payment ends unpaid ("6001" cancelled) unless a test sets the result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * payV2 answers the map Alipay gives: "resultStatus" ("9000" paid, "6001" cancelled by the user,
 * "4000" failed), "memo", "result". TEST HOOK: only tests call {@link #setResultForTest(String)}.
 */
public class PayTask {

    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 answers this resultStatus (used once); null clears it. */
    public static synchronized void setResultForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    private static synchronized String takeTestResult() {
        String status = testResultStatus;
        testResultStatus = null;
        return status;
    }

    /** Blocking in the real SDK (call it off the main thread); here it answers at once. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        if (orderInfo == null || orderInfo.isEmpty()) {
            status = "4000";
        } else {
            String test = takeTestResult();
            status = test != null ? test : "6001";
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "6001".equals(status) ? "用户取消" : "4000".equals(status) ? "订单支付失败" : "");
        result.put("result", "");
        return result;
    }
}
