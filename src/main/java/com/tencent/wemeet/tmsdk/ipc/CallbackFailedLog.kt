/*
 * Builds a log message for a RemoteException raised during a callback, only when invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.RemoteException

internal class CallbackFailedLog(
    val exception: RemoteException
) : () -> String? {
    fun describe(): String? =
        "callback exception occurred: ${exception}"

    override fun invoke(): String? = describe()
}
