/*
 * Deferred action that asks a RemoteWebKit binder to stop loading for one id.
 */
package com.tencent.wemeet.websdk.internal

internal class StopLoadingCall(private val id: Long) : (RemoteWebKit) -> Unit {
    override fun invoke(binder: RemoteWebKit) = binder.stopLoading(id)
}
