/*
 * Stored command that, when invoked, calls goBack on the session's host.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionGoBack(
    private val webViewSession: TmWebViewSession
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.goBack()
    }
}
