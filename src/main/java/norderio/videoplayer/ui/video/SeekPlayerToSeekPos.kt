package norderio.videoplayer.ui.video

import norderio.videoplayer.ui.video.controls.VideoPlayerController
import norderio.videoplayer.util.GSYPlayer
import norderio.videoplayer.util.seekTo

internal fun seekPlayerToSeekPos(
    enabled: Boolean,
    controller: VideoPlayerController,
    gSYVideoPlayer: GSYPlayer
) {
    // Push the controller's seek position (seconds) to the player, unless it is within the last second.
    if (enabled &&
        controller.duration.value > 0 &&
        controller.seekPos.value * 1000 + 1000 < controller.duration.value
    ) {
        // Logs the millisecond target before seeking.
        println("seekTo: ${(controller.seekPos.value * 1000).toInt()}")
        gSYVideoPlayer.seekTo((controller.seekPos.value * 1000).toLong())
    }
}
