/*
 * Returns the text form of the first non-loopback IPv4 address found while walking the device's
 * network interfaces in enumeration order. It returns an empty string when there is no such
 * address or when the walk throws.
 */
package com.tencent.wemeet.sdk.util

import java.net.Inet4Address
import java.net.NetworkInterface

object LocalIpHelper {
    fun getLocalIpAddress(): String {
        try {
            val enumeration = NetworkInterface.getNetworkInterfaces()
            while (enumeration.hasMoreElements()) {
                val nextInterface = enumeration.nextElement()
                val inetAddresses = nextInterface.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement()
                    // IPv6 addresses are skipped, even when they are the only non-loopback
                    // addresses.
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.getHostAddress() ?: return ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
