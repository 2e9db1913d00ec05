/*
 * Stored command that, when invoked, sets the host's JavaScript enabled state to the stored flag.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionSetJavaScriptEnabled(
    private val webViewSession: TmWebViewSession,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.setJavaScriptEnabled(enabled)
    }
}
