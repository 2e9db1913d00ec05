/*
 * Wraps switchPIPModel as a one-flag function value forwarding the flag to the service.
 */
package com.tencent.wemeet.tmsdk.impl

internal class SwitchPipModelRef(private val receiver: InMeetingServiceImpl) : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        receiver.switchPIPModel(p)
    }
}
