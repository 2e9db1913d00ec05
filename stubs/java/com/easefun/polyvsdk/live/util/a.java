// Stand-in for a helper of the live-class provider's SDK whose class is not in the tree: the
// User-Agent its requests send (the SDK's name and the device's system agent).
package com.easefun.polyvsdk.live.util;

public class a {
    public static String a() {
        String system = System.getProperty("http.agent");
        return "TorlevoLiveSDK-android" + (system == null || system.isEmpty() ? "" : " " + system);
    }
}
