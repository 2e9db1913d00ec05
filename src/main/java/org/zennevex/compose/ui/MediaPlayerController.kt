package org.zennevex.compose.ui

import norderio.videoplayer.ui.video.controls.VideoPlayerController

/**
 * The video player of the home page (its banner video), which the tab screen hands to its view
 * model so that it is paused while another tab is shown. Null while no such player is shown.
 */
object MediaPlayerController {
    var player: VideoPlayerController? = null
}
