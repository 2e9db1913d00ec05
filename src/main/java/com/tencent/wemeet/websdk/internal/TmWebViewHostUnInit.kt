package com.tencent.wemeet.websdk.internal

/**
 * local.unInit(), only if the host was inited
 */
internal class TmWebViewHostUnInit(
    private val host: TmWebViewProxy
) : () -> Unit {
    override operator fun invoke() {
        // Clearing the flag first makes repeated calls a no-op, so unInit runs at most once per
        // init.
        if (host.inited) {
            host.inited = false
            host.getLocal().onDestroy()
        }
    }
}
