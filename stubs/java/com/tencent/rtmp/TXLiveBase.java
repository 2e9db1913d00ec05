// Stand-in for the live streaming SDK (not served by the registries): keeps the extra ids and the licence the app
// reports to it.
package com.tencent.rtmp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class TXLiveBase {
    private static final Map<String, String> extIds = new HashMap<>();

    private static final TXLiveBase instance = new TXLiveBase();
    private String licenceUrl;
    private String licenceKey;

    private TXLiveBase() {
    }

    public static TXLiveBase getInstance() {
        return instance;
    }

    public synchronized void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
    }

    public static synchronized void setExtID(String key, String value) {
        extIds.put(key, value);
    }

    public static synchronized String getExtID(String key) {
        return extIds.get(key);
    }
}
