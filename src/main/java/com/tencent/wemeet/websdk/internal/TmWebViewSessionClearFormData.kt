/*
 * Stored command that, when invoked, clears saved form data on the session's host.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionClearFormData(
    private val webViewSession: TmWebViewSession
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.clearFormData()
    }
}
