/*
 * Reads two boolean switches from a configuration map and acts on them. The push switch registers
 * or unregisters push against the application context. The file-size verification switch is
 * written to the default shared preferences so it can be read later. Both values are logged before
 * use.
 */
package com.tencent.wemeet.sdk.config

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.push.PushManager
import com.tencent.wemeet.sdk.push.PushSetting
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object PushSdkConfigurator {
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext)

    /**
     * Each call registers or unregisters only from the switch in the current map and never looks
     * at any earlier state.
     */
    fun applyConfig(map: Variant.Map) {
        val enablePushSdk = map.getBoolean("enable_push_sdk")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "enablePushSdk: $enablePushSdk", null, "unknown_file", "unknown_method", 0)
        if (enablePushSdk) {
            PushManager.register(
                AppContextHolder.appContext, PushSetting
            )
        } else {
            PushManager.unregister(AppContextHolder.appContext)
        }

        val needVerifyFileSize = map.getBoolean("android_copy_raw_file_size_verify")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "needVerifyFileSize: $needVerifyFileSize", null, "unknown_file", "unknown_method", 0)
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // readers in this process see the new value immediately.
        preferences.edit().putBoolean("android_copy_raw_file_size_verify", needVerifyFileSize)
            .apply()
    }

}
