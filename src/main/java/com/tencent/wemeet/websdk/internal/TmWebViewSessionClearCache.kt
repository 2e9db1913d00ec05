/*
 * Stored command that clears the host's cache, passing includeDiskFiles through unchanged.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionClearCache(
    private val webViewSession: TmWebViewSession,
    private val includeDiskFiles: Boolean
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.clearCache(includeDiskFiles)
    }
}
