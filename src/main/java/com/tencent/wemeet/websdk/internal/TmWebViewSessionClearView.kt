/*
 * Stored command that, when invoked, asks the session's host to clear its view.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionClearView(
    private val webViewSession: TmWebViewSession
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.clearView()
    }
}
