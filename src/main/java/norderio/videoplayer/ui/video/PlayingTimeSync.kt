/*
 * Observes the controller's playing time, drops values while disabled or while the state flag is
 * set, converts them to seconds, and passes on only values beyond seekPos.
 */
package norderio.videoplayer.ui.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun syncPlayingTime(
    controller: VideoPlayerController,
    enabled: Boolean,
    state: MutableState<Boolean>
) {
    // snapshotFlow never completes, so this call suspends until its coroutine is cancelled.
    snapshotFlow { controller.currentPlayingTime.value }
        .distinctUntilChanged()
        .run {
            PlayingTimeFilterFlow(
                source = this,
                enabled = enabled,
                state = state
            )
        }.run {
            // Seconds are produced here because the next filter compares them with seekPos.
            MillisToSecondsFlow(this)
        }.run {
            SeekPosFilterFlow(
                source = this,
                controller = controller
            )
        }.collect(
            PlayingTimeCollector(controller = controller)
        )
}
