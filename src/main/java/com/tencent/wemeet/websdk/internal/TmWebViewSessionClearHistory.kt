/*
 * Stored command that, when invoked, clears the navigation history of the session's host.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionClearHistory(
    private val webViewSession: TmWebViewSession
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.clearHistory()
    }
}
