// Stand-in for the QIMEI device-id SDK: its id service can't be reached here, so init reports
// failure and a query answers with no ids (none is made up). One instance per app key.
package com.tencent.qimei.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QimeiSDK implements IQimeiSDK {
    private static final Map<String, QimeiSDK> INSTANCES = new HashMap<>();

    private final String appKey;
    private final Strategy strategy = new Strategy();
    private String appVersion;

    private QimeiSDK(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized QimeiSDK getInstance(String appKey) {
        QimeiSDK sdk = INSTANCES.get(appKey);
        if (sdk == null) {
            sdk = new QimeiSDK(appKey);
            INSTANCES.put(appKey, sdk);
        }
        return sdk;
    }

    @Override
    public IQimeiSDK setAppVersion(String version) {
        appVersion = version;
        return this;
    }

    @Override
    public Strategy getStrategy() {
        return strategy;
    }

    @Override
    public boolean init(Context context) {
        return false;
    }

    @Override
    public void getQimei(Listener listener) {
        listener.onQimeiDispatch(new Qimei(null, null));
    }
}
