/*
 * Wraps getUrlWithLoginStatus on the held receiver as a (String) -> String function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class AccountGetUrlFunction(private val receiver: AccountServiceCommonImpl) : (String) -> String {
    override fun invoke(p1: String): String = receiver.getUrlWithLoginStatus(p1)
}
