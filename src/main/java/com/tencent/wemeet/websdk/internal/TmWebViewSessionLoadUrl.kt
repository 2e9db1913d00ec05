/*
 * Stored command that, when invoked, loads the stored URL into the session's host.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionLoadUrl(
    private val webViewSession: TmWebViewSession,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.loadUrl(url)
    }
}
