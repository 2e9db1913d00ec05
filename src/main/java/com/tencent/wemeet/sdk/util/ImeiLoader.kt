package com.tencent.wemeet.sdk.util

import android.content.Context
import com.tencent.wemeet.sdk.util.log.LogTag

// Loads and caches the local IMEI value.
internal class ImeiLoader(
    private val context: Context,
) : Function0<String> {

    /**
     * Returns the cached value when present; otherwise fetches the device id and caches it.
     */
    fun loadImei(): String {
        if (DeviceUtil.cachedImei.isBlank().not()) {
            return DeviceUtil.cachedImei
        }
        val imei = DeviceUtil.fetchDeviceId(context)
        DeviceUtil.cachedImei = imei
        LogTag.DEFAULT
        return DeviceUtil.cachedImei
    }

    override fun invoke(): String {
        return loadImei()
    }
}
