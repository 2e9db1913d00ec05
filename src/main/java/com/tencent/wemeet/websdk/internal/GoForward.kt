/*
 * Captured call that tells RemoteWebKit to navigate web view id forward.
 */
package com.tencent.wemeet.websdk.internal

internal class GoForward(
        private val id: Long
) : (RemoteWebKit) -> Unit {
    override fun invoke(remote: RemoteWebKit) {
        remote.goForward(id)
    }
}
