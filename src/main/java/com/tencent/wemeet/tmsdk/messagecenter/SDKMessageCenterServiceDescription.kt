/*
 * Supplies, when invoked, a log message stating that no handler is registered for the given
 * service type.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import com.tencent.wemeet.tmsdk.ipc.Const

private class SDKMessageCenterServiceDescription(
    private val serviceType: Const.ServiceType,
) : () -> Any? {
    override fun invoke(): String {
        return "handler for service $serviceType not set!!"
    }
}
