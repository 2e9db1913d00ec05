/*
 * Captures a debug flag for one id and forwards it to a RemoteWebKit binder when invoked.
 */
package com.tencent.wemeet.websdk.internal

internal class SetDebugEnabledCall(
    private val id: Long,
    private val enabled: Boolean,
) : (RemoteWebKit) -> Unit {
    override fun invoke(binder: RemoteWebKit) = binder.setDebugEnabled(id, enabled)
}
