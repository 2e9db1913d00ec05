/*
 * Adapts the receiver's jumpUrlWithLoginStatus into a (String) -> Unit function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class AccountJumpUrlFunction(private val receiver: AccountServiceCommonImpl) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.jumpUrlWithLoginStatus(p1)
}
