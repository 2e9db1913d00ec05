/*
 * Builds, only when invoked, a log line describing a callback by its service type, action, code,
 * message and Bundle contents.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.toDebugString

private class SDKMessageCenterCallbackDescription(
    private val serviceType: Const.ServiceType,
    private val callback: Const.Callback,
    private val errorCode: Int,
    private val message: String?,
    private val result: Bundle?,
) : () -> Any? {
    override fun invoke(): String {
        // A null result prints as "null"; otherwise toDebugString formats the Bundle.
        return "callback service: $serviceType, callback: $callback, code: $errorCode, msg:$message, result: ${result?.let { toDebugString(it) }}"
    }
}
