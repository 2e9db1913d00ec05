package norderio.videoplayer.ui.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import norderio.videoplayer.util.GSYPlayer

/**
 * A player for [videoUrl], kept while the caller stays composed and released when it leaves.
 * Writing another source into [videoUrl] switches the player to it.
 */
@Composable
fun rememberVideoPlayer(
    videoUrl: MutableState<VideoSource>,
    config: PlayerConfig = PlayerConfig(),
): VideoPlayerController {
    val context = LocalContext.current
    val controller = remember(videoUrl) { VideoPlayerController(config, videoUrl) }
    val player = remember(controller) { GSYPlayer(context) }
    controller.view = player
    LaunchedEffect(controller, player) {
        controller.attach(player)
    }
    DisposableEffect(controller, player) {
        onDispose { controller.detach(player) }
    }
    return controller
}
