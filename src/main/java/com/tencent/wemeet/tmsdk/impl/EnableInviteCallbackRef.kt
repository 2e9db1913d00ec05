/*
 * Wraps enableInviteCallback as a two-flag function value, passing both flags through in their
 * given order.
 */
package com.tencent.wemeet.tmsdk.impl

internal class EnableInviteCallbackRef(private val receiver: InMeetingServiceImpl) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        receiver.enableInviteCallback(p1, p2)
    }
}
