/*
 * Wraps enableInviteUsersCallback as a two-flag function value, passing both flags through in
 * their given order.
 */
package com.tencent.wemeet.tmsdk.impl

internal class EnableInviteUsersCallbackRef(private val receiver: InMeetingServiceImpl) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        receiver.enableInviteUsersCallback(p1, p2)
    }
}
