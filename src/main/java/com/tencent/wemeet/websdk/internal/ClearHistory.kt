/*
 * Captured call that clears the navigation history of web view id.
 */
package com.tencent.wemeet.websdk.internal

internal class ClearHistory(private val id: Long) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.clearHistory(id)
    }
}
