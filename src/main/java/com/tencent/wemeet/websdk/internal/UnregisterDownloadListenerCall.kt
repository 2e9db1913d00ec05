package com.tencent.wemeet.websdk.internal

/**
 * Removes the download listener for this id when run against a binder.
 */
internal class UnregisterDownloadListenerCall(private val id: Long) : (BinderCallback) -> Unit {
    override fun invoke(binder: BinderCallback) = binder.unregisterDownloadListener(id)
}
