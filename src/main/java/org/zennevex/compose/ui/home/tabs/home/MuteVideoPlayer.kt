/*
 * Mutes the video player by setting its mute state to true.
 */
package org.zennevex.compose.ui.home.tabs.home

import norderio.videoplayer.ui.video.controls.VideoPlayerController

internal suspend fun muteVideoPlayer(controller: VideoPlayerController) {
    controller.isMute.value = true
}
