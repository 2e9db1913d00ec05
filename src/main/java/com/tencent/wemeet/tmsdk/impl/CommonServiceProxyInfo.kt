/*
 * Supplies the receiver's proxy info string each time it is invoked.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceProxyInfo(private val receiver: CommonServiceImpl) : () -> String {
    override fun invoke(): String = receiver.getProxyInfo()
}
