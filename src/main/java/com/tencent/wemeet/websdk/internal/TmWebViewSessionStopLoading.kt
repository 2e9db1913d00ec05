/*
 * Stored command that, when invoked, calls stopLoading on the session's host.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionStopLoading(
    private val webViewSession: TmWebViewSession
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.stopLoading()
    }
}
