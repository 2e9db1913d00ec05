/*
 * Stored command that, when invoked, tells the session's host to release its web view.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionReleaseWebView(
    private val webViewSession: TmWebViewSession
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.releaseWebView()
    }
}
