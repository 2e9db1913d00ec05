/*
 * Forwards a string to the receiver's uninitialize call as a function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceUninitialize(private val receiver: CommonServiceImpl) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.uninitialize(p1)
}
