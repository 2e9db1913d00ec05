/*
 * Stored command that, when invoked, calls goForward on the session's host.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionGoForward(
    private val webViewSession: TmWebViewSession
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.goForward()
    }
}
