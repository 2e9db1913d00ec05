/*
 * Exposes the receiver's preLoadTMSDK call as a no-argument function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServicePreLoad(private val receiver: CommonServiceImpl) : () -> Unit {
    override fun invoke() = receiver.preLoadTMSDK()
}
