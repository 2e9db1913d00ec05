// Stand-in for Alipay's payment SDK (com.alipay.sdk, not served on Maven Central): a billing service
// that cannot run here. payV2 takes the order text and answers as when the user leaves Alipay
// without paying (resultStatus 6001), so the app's own cancel path runs.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息为空" : "用户中途取消");
        return result;
    }
}
