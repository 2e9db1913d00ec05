/*
 * Passes each playing value to the model's markVideoPlaying, together with the controller and the
 * current node. Values that arrive while no node is selected are dropped. The callback given to
 * the model sets playing to true and copies the controller's seek position into seekValue, the two
 * states that VideoPlayingFilterCollector checks.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

internal class VideoPlayingCollector(
    private val model: MoocMarqueeModel,
    private val controller: VideoPlayerController,
    private val node: MutableState<MoocIndexNode?>,
    private val playing: MutableState<Boolean>,
    private val seekValue: MutableState<Float>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onPlayingChanged(value)
    }

    private suspend fun onPlayingChanged(value: Boolean) {
        // The null-node return exits before markVideoPlaying is called.
        model.markVideoPlaying(
            value,
            controller,
            node.value ?: return,
            {
                // Whether and when this runs is decided by markVideoPlaying.
                markSeekResumed(playing, seekValue, controller)
            }
        )
    }

    companion object {
        private fun markSeekResumed(
            playing: MutableState<Boolean>,
            seekValue: MutableState<Float>,
            controller: VideoPlayerController,
        ) {
            playing.value = true
            seekValue.value = controller.seekPos.value
        }
    }
}
