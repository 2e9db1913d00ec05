/*
 * Builds a log message under the text "same task" that names a service type and an action, and
 * only when invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

internal class WeMeetServiceHostCallRemote1(private val serviceType: Const.ServiceType, private val action: Const.Action) :
    Function0<String> {
    override fun invoke(): String {
        return "same task for serviceType:${serviceType} cmd:${action}"
    }
}
