/*
 * Stored command that, when invoked, calls reload on the session's host.
 */
package com.tencent.wemeet.websdk.internal

internal class TmWebViewSessionReload(private val s: TmWebViewSession): () ->Unit{
    override fun invoke(){
        s.host.reload()
    }
}
