/*
 * Answers the getLocalIPAddress call with the device's Wi-Fi IPv4 address and netmask, sent as
 * dotted strings through the callback's onSuccess. invoke routes that one name to fetchLocalIp.
 * fetchLocalIp reads the address from WifiManager. Below Android S it reads the mask from DHCP
 * info; from S on it takes the mask from the active network's link addresses through
 * prefixToNetmask. If reading fails, the defaults are reported.
 */
package com.syvonix.lib.applet.api.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class LocalIpApi(context: Context) : BaseApi(context) {

    companion object {
        /**
         * Reported when reading throws; a Wi-Fi address of 0 also formats to this value.
         */
        private const val DEFAULT_IP = "0.0.0.0"
        /**
         * Kept when no mask is found, for example on S and later when no link address matches the
         * formatted IP.
         */
        private const val DEFAULT_NETWORK_MASK = "255.255.255.255"
    }

    override fun apis(): Array<out String> {
        return arrayOf(
            "getLocalIPAddress"
        )
    }

    override fun invoke(api: String, param: JSONObject, callback: ICallback) {
        when (api) {
            "getLocalIPAddress" -> {
                fetchLocalIp(api, callback)
            }
        }
    }

    private fun fetchLocalIp(api: String, callback: ICallback) {
        var localIp = DEFAULT_IP
        var networkMask = DEFAULT_NETWORK_MASK
        val begin = System.currentTimeMillis()
        try {
            val ctx = context.applicationContext
            val wm = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val ip = wm.connectionInfo.ipAddress
            localIp = String.format(
                "%d.%d.%d.%d",
                ip and 0xff,
                ip shr 8 and 0xff,
                ip shr 16 and 0xff,
                ip shr 24 and 0xff
            )
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val prefixLength = wm.dhcpInfo.netmask
                networkMask = String.format(
                    "%d.%d.%d.%d",
                    prefixLength and 0xff,
                    prefixLength shr 8 and 0xff,
                    prefixLength shr 16 and 0xff,
                    prefixLength shr 24 and 0xff
                )
            } else {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                cm.getLinkProperties(cm.activeNetwork)?.linkAddresses?.forEach {
                    // Only the link address whose text equals the formatted IP supplies the mask,
                    // so an unmatched list leaves the default.
                    if (it.address.hostAddress == localIp) {
                        networkMask = prefixToNetmask(it.prefixLength)
                    }
                }
            }
        } catch (e: Exception) {
            FLog.e("NetworkModule", "get local ip address failure", e)
            // Only the IP is reset here; a mask that was already read stays in the reply.
            localIp = DEFAULT_IP
        }
        val duration = System.currentTimeMillis() - begin
        val json = apiOk(api)
        json.put("localip", localIp)
        json.put("netmask", networkMask)
        callback.onSuccess(json)
    }

    // Converts a network prefix length into a dotted netmask string.
    fun prefixToNetmask(prefixLength: Int): String {
        // For prefix 24 this gives -1 shl 8 = 0xFFFFFF00. The loop stores the bytes low byte
        // first, so reading them in reverse gives 255.255.255.0.
        val mask = (-1) shl (32 - prefixLength)
        val bytes = IntArray(4)
        var v = mask
        for (i in 0..3) {
            bytes[i] = v and 0xff
            v = v shr 8
        }
        return "${bytes[3]}.${bytes[2]}.${bytes[1]}.${bytes[0]}"
    }

}
