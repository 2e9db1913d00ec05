/*
 * Stateless query that reports whether the given session's host can navigate back.
 */
package com.tencent.wemeet.websdk.internal

internal object TmWebViewSessionCanGoBack : (TmWebViewSession) -> Boolean {
    override fun invoke(session: TmWebViewSession): Boolean = session.host.canGoBack()
}
