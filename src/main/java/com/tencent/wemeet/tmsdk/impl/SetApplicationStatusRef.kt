/*
 * Wraps setApplicationStatus as a function value forwarding its Int argument to the internal
 * service.
 */
package com.tencent.wemeet.tmsdk.impl

internal class SetApplicationStatusRef(private val receiver: InternalServiceImpl) : (Int) -> Unit {
    override fun invoke(p: Int) {
        receiver.setApplicationStatus(p)
    }
}
