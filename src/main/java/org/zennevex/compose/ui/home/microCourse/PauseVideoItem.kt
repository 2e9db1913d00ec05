/*
 * Pauses the given video by setting its controller's pause flag.
 */
package org.zennevex.compose.ui.home.microCourse

import norderio.videoplayer.ui.video.controls.VideoPlayerController

internal fun pauseVideoItem(controller: VideoPlayerController) {
    controller.isPause.value = true
}
