/*
 * Forwards a proxy info string to the receiver's setProxyInfo as a function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceSetProxyInfo(private val receiver: CommonServiceImpl) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.setProxyInfo(p1)
}
