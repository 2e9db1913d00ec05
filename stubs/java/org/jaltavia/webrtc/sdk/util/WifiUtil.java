// Stand-in for the RTC core's Wi-Fi helper (the core is not in the tree): the strength of the
// Wi-Fi signal, as a level 0-4 from the Wi-Fi service.
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtil {
    private static WifiUtil instance;
    private final Context context;

    private WifiUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WifiUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WifiUtil(context);
        }
        return instance;
    }

    public int getWifiStrength() {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (manager == null) return 0;
        WifiInfo info = manager.getConnectionInfo();
        if (info == null) return 0;
        return WifiManager.calculateSignalLevel(info.getRssi(), 5);
    }
}
