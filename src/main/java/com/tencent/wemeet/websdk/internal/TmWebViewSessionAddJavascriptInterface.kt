/*
 * Stored command that, when invoked, adds the named JavaScript interface on the session's host.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionAddJavascriptInterface(
    private val webViewSession: TmWebViewSession,
    private val name: String
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.addJavascriptInterface(name)
    }
}
