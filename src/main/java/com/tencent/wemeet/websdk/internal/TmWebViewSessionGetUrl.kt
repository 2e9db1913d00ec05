/*
 * Stateless query that returns the URL reported by the given session's host.
 */
package com.tencent.wemeet.websdk.internal

internal object TmWebViewSessionGetUrl : (TmWebViewSession) -> String {
    override fun invoke(session: TmWebViewSession): String = session.host.getUrl()
}
