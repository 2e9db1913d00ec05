/*
 * Exposes the receiver's logout call as a no-argument function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class AccountLogoutFunction(private val receiver: AccountServiceCommonImpl) : () -> Unit {
    override fun invoke() = receiver.logout()
}
