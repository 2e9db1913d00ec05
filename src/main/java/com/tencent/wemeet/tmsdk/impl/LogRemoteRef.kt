/*
 * Wraps logRemote as a function value forwarding each LogInfo to the internal service.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.tmsdk.data.LogInfo

internal class LogRemoteRef(private val receiver: InternalServiceImpl) : (LogInfo) -> Unit {
    override fun invoke(p: LogInfo) {
        receiver.logRemote(p)
    }
}
