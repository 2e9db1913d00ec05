/*
 * Deferred start of a host view that marks it inited before passing the url on;
 * TmWebViewHostUnInit checks that flag before tearing down.
 */
package com.tencent.wemeet.websdk.internal

/**
 * local.init(url)
 */
internal class TmWebViewHostInit(
    private val host: TmWebViewProxy,
    private val url: String
) : () -> Unit {
    override operator fun invoke() {
        host.inited = true
        host.getLocal().init(url)
    }
}
