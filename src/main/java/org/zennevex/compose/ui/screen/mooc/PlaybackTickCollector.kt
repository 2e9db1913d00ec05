/*
 * Watches playback position ticks and reacts when one lands within 1000 duration units of the end.
 * It then sets the shared paused flag and asks the model to mark the current node as not playing.
 * The model's callback pins the paused flag and stores that tick as the seek position.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

internal class PlaybackTickCollector(
    private val isPausedState: MutableState<Boolean>,
    private val controller: VideoPlayerController,
    private val model: MoocMarqueeModel,
    private val nodeState: MutableState<MoocIndexNode?>,
    private val seekState: MutableState<Float>,
) : FlowCollector<Float> {
    override suspend fun emit(time: Float) {
        // Playback counts as finished within one second of the end.
        if (!isPausedState.value) {
            // Example: duration 60000 and time 59.2 give 59200 + 1000 = 60200, so the flag becomes
            // true; this line never sets it back to false.
            isPausedState.value = ((time * 1000).toLong() + 1000) >= controller.duration.value
        }
        if (((time * 1000).toLong() + 1000) >= controller.duration.value) {
            // With no current node, ?: return leaves emit at once, so the model is not called.
            model.markVideoPlaying(
                false,
                controller,
                nodeState.value ?: return,
            ) {
                isPausedState.value = true
                seekState.value = time
            }
        }
    }
}
