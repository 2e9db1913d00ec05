/*
 * Captured call that loads url into web view id through RemoteWebKit.
 */
package com.tencent.wemeet.websdk.internal

internal class LoadUrl(
        private val id: Long, private val url: String
) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.loadUrl(id, url)
    }
}
