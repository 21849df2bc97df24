// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served here; a payment host):
// every payment answers "cancelled by the user" (resultStatus 6001), so nothing counts as paid. Only a test's
// own call to setResultStatus may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    // For tests only.
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * showPayLoading is ignored and no payment screen opens, unlike Alipay's payV2, which shows
     * its own.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        result.put("memo", "6001".equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }
}
