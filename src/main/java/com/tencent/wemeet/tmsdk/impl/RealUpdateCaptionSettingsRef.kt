/*
 * Wraps realUpdateCaptionSettings as a function value forwarding its string argument to the
 * service.
 */
package com.tencent.wemeet.tmsdk.impl

internal class RealUpdateCaptionSettingsRef(private val receiver: InMeetingServiceImpl) : (String) -> Unit {
    override fun invoke(p: String) {
        receiver.realUpdateCaptionSettings(p)
    }
}
