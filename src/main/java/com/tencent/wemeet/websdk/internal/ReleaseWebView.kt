/*
 * Captured call that asks RemoteWebKit to release web view id.
 */
package com.tencent.wemeet.websdk.internal

internal class ReleaseWebView(private val id: Long) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.releaseWebView(id)
    }
}
