/*
 * Sends params through invoke 10, then invoke 1, and starts playback when autoplay is set.
 */
package com.tencent.wemeet.components.webview.embedded.elements

suspend fun TmPlayerElement.onPlayerParams(params: Map<String, Any>) {
    invoke(10, params)
    invoke(1)
    if (autoplay) {
        startPlayer()
    }
}
