/*
 * Serves a fixed external package: it checks whether that package is installed, opens a web page
 * through an ACTION_VIEW Intent, and launches a named Activity of that package. The launch passes
 * extras that include this app's package name. Both open methods catch any Throwable from
 * startActivity and log it at level 3, so a missing handler never reaches the caller.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object StorageHelper {
    fun isSecurityAppInstalled(context: Context): Boolean {
        return ApkPackageManager.isPackageInstalled("com.tencent.qqpimsecure", context)
    }

    fun openToolPage(context: Context) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("https://download.example/app")
            context.startActivity(intent)
        } catch (throwable: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "$throwable.toString", null, "unknown_file", "unknown_method", 0)
        }
    }

    fun openSecurityQuickLoad(context: Context) {
        LogTag.DEFAULT
        val packageName = context.packageName
        val intent = Intent()
        intent.setClassName("com.tencent.qqpimsecure", "com.tencent.server.fore.QuickLoadActivity")
        intent.action = Intent.ACTION_VIEW
        // platform_id carries the calling app's own package name.
        intent.putExtra("platform_id", packageName)
        intent.putExtra("show_channel", "102792")
        intent.putExtra("dest_view", 11206657)
        // NEW_TASK lets a non-Activity context start this Activity, and together with
        // MULTIPLE_TASK a new task opens even when one already exists.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        try {
            context.startActivity(intent)
        } catch (throwable: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "$throwable.toString", null, "unknown_file", "unknown_method", 0)
        }
    }
}
