package com.syvonix.lib.applet.modules.common

import android.content.Context
import com.syvonix.lib.applet.utils.DeviceUtils

/** The device id the store requests carry: the Android id ("" when there is none). */
class DeviceIdProvider(private val context: Context) {
    fun getDeviceId(): String = DeviceUtils.getDeviceId(context).orEmpty()
}
