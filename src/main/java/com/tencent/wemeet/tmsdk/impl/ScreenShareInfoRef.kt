/*
 * Wraps getScreenShareInfo as a no-argument function value returning the service's string
 * unchanged.
 */
package com.tencent.wemeet.tmsdk.impl

internal class ScreenShareInfoRef(private val receiver: InMeetingServiceImpl) : () -> String {
    override fun invoke(): String {
        return receiver.getScreenShareInfo()
    }
}
