/*
 * Captured call that asks RemoteWebKit to create a web view under this id.
 */
package com.tencent.wemeet.websdk.internal

internal class CreateWebView(private val id: Long) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.createWebView(id)
    }
}
