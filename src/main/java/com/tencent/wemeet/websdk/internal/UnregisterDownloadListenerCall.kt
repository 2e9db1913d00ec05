/*
 * Deferred action that unregisters the download listener for one id on a RemoteWebKit binder.
 */
package com.tencent.wemeet.websdk.internal

internal class UnregisterDownloadListenerCall(private val id: Long) : (RemoteWebKit) -> Unit {
    override fun invoke(binder: RemoteWebKit) = binder.unregisterDownloadListener(id)
}
