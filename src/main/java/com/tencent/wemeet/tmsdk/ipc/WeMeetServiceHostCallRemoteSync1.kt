/*
 * Builds a log message that describes a synchronous service call from its service type, its action
 * and its optional Bundle. The Bundle prints as null when it is absent.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.Bundle

internal class WeMeetServiceHostCallRemoteSync1(
    private val serviceType: Const.ServiceType, private val action: Const.Action, private val params: Bundle?
) : Function0<String> {
    override fun invoke(): String {
        return "invoke sync service: ${serviceType}, cmd: ${action}, params: ${params}"
    }
}
