/*
 * Opens the app's two named SharedPreferences files: one private to the app, and one opened with
 * MODE_MULTI_PROCESS for use across processes.
 */
package com.tencent.wemeet.sdk

import android.content.Context
import android.content.SharedPreferences

fun getAppSettings(context: Context): SharedPreferences {
    return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
}

fun getMultiProcessSettings(context: Context): SharedPreferences {
    return context.getSharedPreferences("app_multi_process_setting", Context.MODE_MULTI_PROCESS)
}
