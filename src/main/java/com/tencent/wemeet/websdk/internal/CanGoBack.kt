/*
 * Captured query asking RemoteWebKit whether web view id can go back, answered through the
 * callback.
 */
package com.tencent.wemeet.websdk.internal

internal class CanGoBack(
        private val id: Long
) : (RemoteWebKit, ResultCallback) -> Unit {
    override fun invoke(remote: RemoteWebKit, callback: ResultCallback) {
        remote.canGoBack(id, callback)
    }
}
