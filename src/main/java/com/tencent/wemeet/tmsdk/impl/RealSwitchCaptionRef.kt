/*
 * Wraps realSwitchCaption as a one-flag function value forwarding the flag to the service.
 */
package com.tencent.wemeet.tmsdk.impl

internal class RealSwitchCaptionRef(private val receiver: InMeetingServiceImpl) : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        receiver.realSwitchCaption(p)
    }
}
