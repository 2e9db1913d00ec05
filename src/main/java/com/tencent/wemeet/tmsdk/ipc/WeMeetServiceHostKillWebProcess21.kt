/*
 * Builds a log message naming the process ID, taken from the given running-process info, of the
 * process being killed.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.app.ActivityManager

internal class WeMeetServiceHostKillWebProcess21(private val processInfo: ActivityManager.RunningAppProcessInfo) :
    Function0<String> {
    override fun invoke(): String {
        return "kill WeMeet web process ${processInfo.pid}"
    }
}
