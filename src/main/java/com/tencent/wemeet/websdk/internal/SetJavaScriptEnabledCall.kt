/*
 * Captures a JavaScript flag for one id and forwards it to a RemoteWebKit binder when invoked.
 */
package com.tencent.wemeet.websdk.internal

internal class SetJavaScriptEnabledCall(
    private val id: Long,
    private val enabled: Boolean,
) : (RemoteWebKit) -> Unit {
    override fun invoke(binder: RemoteWebKit) = binder.setJavaScriptEnabled(id, enabled)
}
