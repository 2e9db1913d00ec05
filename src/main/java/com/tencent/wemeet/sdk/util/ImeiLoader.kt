package com.tencent.wemeet.sdk.util

import android.content.Context
import com.tencent.wemeet.sdk.util.log.LogTag

// Loads and caches the local IMEI value.
internal class ImeiLoader(
    private val context: Context,
) : Function0<String> {

    /**
     * The cache check does not return early, so every call fetches and overwrites the cached
     * value.
     */
    fun loadImei(): String {
        if (DeviceUtil.cachedImei.isBlank().not()) {
            DeviceUtil.cachedImei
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
