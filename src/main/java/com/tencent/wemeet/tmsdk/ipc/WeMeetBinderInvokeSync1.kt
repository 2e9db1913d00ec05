/*
 * Builds text describing a synchronous service invocation with its service type, action and
 * parameters, and does so only when invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.Bundle
import com.tencent.wemeet.tmsdk.util.BundleFormatter

private class WeMeetBinderInvokeSync1(
    private val serviceType: Const.ServiceType,
    private val action: Const.Action,
    private val params: Bundle?
) : () -> String {
    override fun invoke(): String {
        // A null params bundle shows as null and is not formatted.
        return "invoke sync service: $serviceType, cmd: $action, params: ${params?.let { BundleFormatter.toDebugString(it) }}"
    }
}
