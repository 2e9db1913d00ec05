/*
 * Forwards a single string parameter to the receiver's addUsersWithParam as a function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceAddUsers(private val receiver: CommonServiceImpl) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.addUsersWithParam(p1)
}
