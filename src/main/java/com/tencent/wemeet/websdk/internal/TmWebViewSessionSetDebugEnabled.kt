/*
 * Stored command that, when invoked, switches the host's debug mode to the stored flag.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionSetDebugEnabled(
    private val webViewSession: TmWebViewSession,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.setDebugEnabled(enabled)
    }
}
