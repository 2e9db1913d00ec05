/*
 * Stored command that sets the host's user agent string when invoked and leaves the session's
 * userAgent field as it is.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionSetUserAgentString(
    private val webViewSession: TmWebViewSession,
    private val userAgent: String
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.setUserAgentString(userAgent)
    }
}
