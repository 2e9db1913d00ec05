/*
 * Looks up an application's user-visible label through the package manager and falls back to the
 * given default when the package is not installed. getAppName applies this to the calling app's
 * own package, with an empty default.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object AppNameHelper {
    fun getAppName(context: Context) = getAppLabel(context, context.packageName, "")

    fun getAppLabel(context: Context, appPackage: String, defaultLabel: String): String {
        var appInfo: ApplicationInfo?
        val packageManager = context.packageManager
        try {
            appInfo =  packageManager.getApplicationInfo(
                appPackage, 0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged at level 3 and reported through the fallback value, not
            // by throwing.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getAppName error: ${e.message}", null, "unknown_file", "unknown_method", 0)
            appInfo = null
        }
        return if (appInfo != null) { packageManager.getApplicationLabel(appInfo).toString() } else defaultLabel
    }
}
