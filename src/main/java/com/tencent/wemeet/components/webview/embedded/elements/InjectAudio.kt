/*
 * Forwards one player audio frame buffer to the element's xcastAudioInject, unchanged.
 */
package com.tencent.wemeet.components.webview.embedded.elements

import com.tencent.thumbplayer.api.TPAudioFrameBuffer

suspend fun TmPlayerElement.injectAudio(buffer: TPAudioFrameBuffer) {
    xcastAudioInject(buffer)
}
