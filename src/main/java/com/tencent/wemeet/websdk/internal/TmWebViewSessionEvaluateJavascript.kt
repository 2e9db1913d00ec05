/*
 * Stored command that, when invoked, hands the stored script to the host's evaluateScript.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionEvaluateJavascript(
    private val webViewSession: TmWebViewSession,
    private val script: String
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.evaluateScript(script)
    }
}
