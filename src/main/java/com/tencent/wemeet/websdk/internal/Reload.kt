/*
 * Captured call that reloads the current page of web view id.
 */
package com.tencent.wemeet.websdk.internal

internal class Reload(private val id: Long) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.reload(id)
    }
}
