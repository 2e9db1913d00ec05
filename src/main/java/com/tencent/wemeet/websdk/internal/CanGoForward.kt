/*
 * Captured query asking RemoteWebKit whether web view id can go forward, answered through the
 * callback.
 */
package com.tencent.wemeet.websdk.internal

internal class CanGoForward(
        private val id: Long
) : (RemoteWebKit, ResultCallback) -> Unit {
    override fun invoke(remote: RemoteWebKit, callback: ResultCallback) {
        remote.canGoForward(id, callback)
    }
}
