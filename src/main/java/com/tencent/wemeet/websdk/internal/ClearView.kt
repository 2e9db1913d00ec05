/*
 * Captured call that forwards clearView for web view id to RemoteWebKit.
 */
package com.tencent.wemeet.websdk.internal

internal class ClearView(private val id: Long) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.clearView(id)
    }
}
