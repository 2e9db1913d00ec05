/*
 * Builds a log message for a service connection that shows the string form of the received binder.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.IBinder

internal class WeMeetServiceHostOnServiceConnected11(private val binder: IBinder) : Function0<String> {
    override fun invoke(): String {
        return "onServiceConnected, service=${binder}"
    }
}
