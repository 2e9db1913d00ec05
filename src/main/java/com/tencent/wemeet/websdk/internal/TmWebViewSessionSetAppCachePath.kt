/*
 * Stored command that, when invoked, sets the host's app cache path to the stored string.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionSetAppCachePath(
    private val webViewSession: TmWebViewSession,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.setAppCachePath(path)
    }
}
