/*
 * Builds a log message that embeds the full stack trace of the captured exception, and only when
 * invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.util.Log

class InitServiceFailedLog(private val exception: Exception) : () -> String? {
    override fun invoke(): String? {
        return "initService failed:${Log.getStackTraceString(exception)}"
    }


}
