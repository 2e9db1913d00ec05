/*
 * Exposes the receiver's login call as a one-argument function, passing the string straight
 * through.
 */
package com.tencent.wemeet.tmsdk.impl

internal class AccountLoginFunction(private val receiver: AccountServiceCommonImpl) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.login(p1)
}
