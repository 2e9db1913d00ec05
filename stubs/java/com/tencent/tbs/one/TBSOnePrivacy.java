// Stand-in for the document engine's privacy settings: each device field keeps the value the app
// gives it (the app passes empty values to withhold them), per application.
package com.tencent.tbs.one;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public enum TBSOnePrivacy {
    Imei, Imsi, AndroidId, DeviceModel, SN, Qimei36;

    private final Map<String, String> values = new HashMap<>();

    public synchronized void set(Context context, String value) {
        values.put(context.getPackageName(), value);
    }

    public synchronized String get(Context context) {
        return values.get(context.getPackageName());
    }
}
