/*
 * Exposes the receiver's showLogs call as a no-argument function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceShowLogs(private val receiver: CommonServiceImpl) : () -> Unit {
    override fun invoke() = receiver.showLogs()
}
