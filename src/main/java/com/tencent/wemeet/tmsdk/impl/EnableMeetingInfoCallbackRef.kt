/*
 * Wraps enableMeetingInfoCallback as a two-flag function value, passing both flags through in
 * their given order.
 */
package com.tencent.wemeet.tmsdk.impl

internal class EnableMeetingInfoCallbackRef(private val receiver: InMeetingServiceImpl) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        receiver.enableMeetingInfoCallback(p1, p2)
    }
}
