/*
 * Links the controller's pause state to end-of-video handling. A snapshotFlow of the inverted
 * pause flag feeds activePlaybackTicks, and repeated ticks are dropped. A tick is then filtered by
 * seek position and handed to PlaybackTickCollector. The call suspends while collection runs. The
 * filter here and the collector share isPausedState and seekState.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

internal suspend fun watchVideoPause(
    controller: VideoPlayerController,
    isPausedState: MutableState<Boolean>,
    seekState: MutableState<Float>,
    model: MoocMarqueeModel,
    nodeState: MutableState<MoocIndexNode?>,
) {
    // Because of distinctUntilChanged, two equal values in a row reach the filter only once.
    activePlaybackTicks(
        playingFlow = snapshotFlow { isPaused(controller) }.map { paused -> !paused },
        isPausedState = isPausedState,
        controller = controller,
        seekState = seekState,
    )
        .distinctUntilChanged()
        // Only react at the start or once playback has moved past the last recorded position.
        .filter {
            val seekPos = controller.seekPos.value
            // Example: with seekState at 30f, a seekPos of 12f is dropped and 31f passes; a
            // negative seekPos never passes.
            seekPos == 0f || (seekPos > 0f && seekPos > seekState.value)
        }
        .collect(
            PlaybackTickCollector(
                model = model,
                controller = controller,
                nodeState = nodeState,
                isPausedState = isPausedState,
                seekState = seekState,
            )
        )
}

/**
 * Called inside the snapshotFlow block; watchVideoPause inverts the result into a playing flag.
 */
private fun isPaused(controller: VideoPlayerController): Boolean = controller.isPause.value
