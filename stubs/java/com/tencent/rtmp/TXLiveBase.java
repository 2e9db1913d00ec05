// Stand-in for the live streaming SDK (not served by the registries): keeps the extra ids the app reports to it.
package com.tencent.rtmp;

import java.util.HashMap;
import java.util.Map;

public final class TXLiveBase {
    private static final Map<String, String> extIds = new HashMap<>();

    private TXLiveBase() {
    }

    public static synchronized void setExtID(String key, String value) {
        extIds.put(key, value);
    }

    public static synchronized String getExtID(String key) {
        return extIds.get(key);
    }
}
