/*
 * Stored command that, when invoked, sets the host's app cache enabled state to the stored flag.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionSetAppCacheEnabled(
    private val webViewSession: TmWebViewSession,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.setAppCacheEnabled(enabled)
    }
}
