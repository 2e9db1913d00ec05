/*
 * Wraps preloadSyncCall as a no-argument function value returning the service's Boolean result
 * unchanged.
 */
package com.tencent.wemeet.tmsdk.impl

internal class PreloadSyncCallRef(private val receiver: InternalServiceImpl) : () -> Boolean {
    override fun invoke(): Boolean {
        return receiver.preloadSyncCall()
    }
}
