/*
 * Stored command that, when invoked, removes the named JavaScript interface from the session's
 * host.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionRemoveJavascriptInterface(
    private val webViewSession: TmWebViewSession,
    private val name: String
) : () -> Unit {
    override fun invoke(){
        webViewSession.host.removeJavascriptInterface(name)
    }
}
