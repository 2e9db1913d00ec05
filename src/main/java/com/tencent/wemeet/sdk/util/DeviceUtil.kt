package com.tencent.wemeet.sdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

internal object DeviceUtil {
    var cachedImei: String = ""

    /** The telephony device id; "" when the system has none or refuses it. */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun fetchDeviceId(context: Context): String = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId ?: ""
    } catch (e: SecurityException) {
        ""
    }
}
