/*
 * Stateless query that reports whether the given session's host can navigate forward.
 */
package com.tencent.wemeet.websdk.internal

internal object TmWebViewSessionCanGoForward : (TmWebViewSession) -> Boolean {
    override fun invoke(session: TmWebViewSession): Boolean = session.host.canGoForward()
}
