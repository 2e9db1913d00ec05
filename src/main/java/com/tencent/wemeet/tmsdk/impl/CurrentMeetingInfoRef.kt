/*
 * Wraps getCurrentMeetingInfo as a no-argument function value returning the service's string
 * unchanged.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CurrentMeetingInfoRef(private val receiver: InMeetingServiceImpl) : () -> String {
    override fun invoke(): String {
        return receiver.getCurrentMeetingInfo()
    }
}
