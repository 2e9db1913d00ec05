package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import norderio.videoplayer.ui.video.controls.VideoPlayerController

/**
 * The ticks watchVideoPause reports on: while [playingFlow] says the video plays, the player's
 * position (seconds) once a second, until the video is marked finished ([isPausedState]); nothing
 * while it is paused. [seekState] is the position last recorded, which the caller filters against.
 */
internal fun activePlaybackTicks(
    playingFlow: Flow<Boolean>,
    isPausedState: MutableState<Boolean>,
    controller: VideoPlayerController,
    seekState: MutableState<Float>,
): Flow<Float> = playingFlow.flatMapLatest { playing ->
    if (!playing) {
        emptyFlow()
    } else {
        flow {
            while (!isPausedState.value) {
                emit(controller.seekPos.value)
                delay(1_000)
            }
        }
    }
}
