/*
 * Sets finished to true once playback is within one second of a positive duration; it is never
 * reset to false here.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.controls.VideoPlayerController

fun checkVideoFinished(
    finished: MutableState<Boolean>,
    controller: VideoPlayerController,
) {
    if (!finished.value) {
        // Example: duration 60000 and seekPos 59.2 give 59200 + 1000 = 60200, which reaches the
        // duration.
        finished.value = if ((controller.duration.value.toLong() > 0) && (controller.seekPos.value * 1000L).toLong() + 1000L >= controller.duration.value.toLong()) {
            true
        } else {
            false
        }
    }
}
