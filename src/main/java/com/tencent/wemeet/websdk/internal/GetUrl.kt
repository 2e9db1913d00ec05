/*
 * Captured query for the current URL of web view id, answered through the callback.
 */
package com.tencent.wemeet.websdk.internal

internal class GetUrl(
        private val id: Long
) : (RemoteWebKit, ResultCallback) -> Unit {
    override fun invoke(remote: RemoteWebKit, callback: ResultCallback) {
        remote.getUrl(id, callback)
    }
}
