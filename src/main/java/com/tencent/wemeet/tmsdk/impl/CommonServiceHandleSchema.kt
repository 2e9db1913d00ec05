/*
 * Passes a schema string to the receiver's handleSchema through a function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceHandleSchema(private val receiver: CommonServiceImpl) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.handleSchema(p1)
}
