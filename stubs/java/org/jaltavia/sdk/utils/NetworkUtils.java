// Stand-in for the RTC SDK's network helper (not in the tree): the kind of network the device is
// on and its carrier's name, as the room's reports send them, read from the system services of the
// context the RTC service was set up with.
package org.jaltavia.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.baijiayun.ContextUtils;

public class NetworkUtils {

    /** "wifi", "mobile", "ethernet", "none" or "unknown". */
    public static String getNetworkType() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) return "unknown";
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return "unknown";
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) return "none";
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "mobile";
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ethernet";
        return "unknown";
    }

    /** The SIM's carrier name, or "" when there is none. */
    public static String getSimOperatorName() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) return "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getSimOperatorName();
        return name == null ? "" : name;
    }
}
