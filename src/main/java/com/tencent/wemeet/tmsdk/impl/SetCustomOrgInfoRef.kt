/*
 * Wraps setCustomOrgInfo as a function value forwarding its string argument to the service.
 */
package com.tencent.wemeet.tmsdk.impl

internal class SetCustomOrgInfoRef(private val receiver: InMeetingServiceImpl) : (String) -> Unit {
    override fun invoke(p: String) {
        receiver.setCustomOrgInfo(p)
    }
}
