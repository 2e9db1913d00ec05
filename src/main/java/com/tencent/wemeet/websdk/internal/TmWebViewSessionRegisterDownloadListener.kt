/*
 * Stored command that, when invoked, registers the host's download listener.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionRegisterDownloadListener(
    private val webViewSession: TmWebViewSession
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.registerDownloadListener()
    }
}
