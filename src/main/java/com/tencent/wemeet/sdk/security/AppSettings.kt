/*
 * Gives access to the private app_settings preference file and reads one string set stored in it.
 */
package com.tencent.wemeet.sdk.security

import android.content.Context
import android.content.SharedPreferences

internal fun getAppSettings(context: Context): SharedPreferences {
    return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
}

/**
 * Returns null when the key has never been stored.
 */
internal fun getEnableStartService(context: Context): Set<String>? =
    getAppSettings(context).getStringSet(
        "enable_start_service", null)
