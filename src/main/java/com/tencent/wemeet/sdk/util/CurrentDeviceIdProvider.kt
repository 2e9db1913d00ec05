/*
 * Returns the device id: when the cached pid matches this process, DeviceUtil.fetchDeviceId
 * supplies it, otherwise the raw ANDROID_ID setting is read.
 */
package com.tencent.wemeet.sdk.util

import android.provider.Settings
import com.tencent.wemeet.ktextensions.deviceInfoCache
import com.tencent.wemeet.sdk.app.AppContextHolder

internal object CurrentDeviceIdProvider : Function0<String?> {

    fun loadDeviceId(): String? {
        val context = AppContextHolder.requiredContext()
        val cache = context.deviceInfoCache
        if (cache.getInt("first_get_android_id_pid", -1) == ProcessInfoProvider.getPid()) {
            return DeviceUtil.fetchDeviceId(context)
        }
        // Settings.System.ANDROID_ID is deprecated, hence the suppression, and the lookup may
        // return null.
        @Suppress("DEPRECATION")
        return Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
    }

    override fun invoke(): String? {
        return loadDeviceId()
    }
}
