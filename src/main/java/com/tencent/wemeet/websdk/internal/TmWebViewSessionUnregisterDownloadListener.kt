/*
 * A Function0 that asks the session's host to unregister its download listener when it is invoked.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionUnregisterDownloadListener(private val session: TmWebViewSession) :
    Function0<Unit> {
    override fun invoke(): Unit {
        session.host.unregisterDownloadListener()
    }
}
