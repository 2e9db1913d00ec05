/*
 * Tells whether this process is the app's main one, meaning its process name equals the package
 * name.
 */
package org.zennevex.compose.utils

import android.app.ActivityManager
import android.content.Context

fun Context.isMainProcess(): Boolean {
    val myPid = android.os.Process.myPid()
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    activityManager.runningAppProcesses?.forEach {
        if (it.pid == myPid) {
            return it.processName == packageName
        }
    }
    // Reached when the process list is null or lacks this pid.
    return false
}
