package com.syvonix.lib.applet.modules.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import org.json.JSONObject

/**
 * The device's network as applets see it: "wifi", "2g" ... "5g", "unknown" for another connected
 * network, null when there is none.
 */
object NetworkStatus {

    @Suppress("DEPRECATION")
    private fun activeNetwork(context: Context): NetworkInfo? =
        (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo
            ?.takeIf { it.isConnected }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetworkType(context: Context): String? {
        val info = activeNetwork(context) ?: return null
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET -> "wifi"
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_NR -> "5g"
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4g"
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3g"
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2g"
                else -> "unknown"
            }
            else -> "unknown"
        }
    }

    /** The name the system gives the active network ("WIFI", "MOBILE"), null when there is none. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetName(context: Context): String? = activeNetwork(context)?.typeName

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = activeNetwork(context) != null

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isNetworkConnected(context)

    /** A 2G connection is too slow for loading an applet at full pace. */
    @JvmStatic
    fun isWeakNetwork(context: Context): Boolean = getNetworkType(context) == "2g"

    /** What an applet's onNetworkStatusChange gets: connected or not, and the network's type. */
    @JvmStatic
    fun toStatusJson(networkType: String?): JSONObject =
        JSONObject().put("isConnected", networkType != null).put("networkType", networkType ?: "none")

    /** What an applet's onNetworkWeakChange gets: whether the network is weak now. */
    @JvmStatic
    fun toJson(weakNet: Boolean): JSONObject = JSONObject().put("weakNet", weakNet)
}
