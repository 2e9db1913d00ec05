/*
 * Stateless query that returns the current load progress from the given session's host.
 */
package com.tencent.wemeet.websdk.internal

internal object TmWebViewSessionGetProgress : (TmWebViewSession) -> Int {
    override fun invoke(session: TmWebViewSession): Int = session.host.getProgress()
}
