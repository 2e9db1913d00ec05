package org.zennevex.compose.ui

import android.content.Context
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.PlaybackViewModel

/**
 * A class that reports each playing state it receives to the [PlaybackViewModel].
 *
 * @param model The [PlaybackViewModel] instance.
 * @param controller The [VideoPlayerController] instance.
 * @param context The [Context] instance.
 */
internal class MarkPlayingCollector(
    private val model: PlaybackViewModel,
    private val controller: VideoPlayerController,
    private val context: Context
) : FlowCollector<Boolean> {

    /**
     * Every value is forwarded, so deduplication must happen upstream, as syncPlaying does.
     */
    override suspend fun emit(value: Boolean) {
        this.markPlaying(value)
    }

    /**
     * Passes the controller and context along with the flag so the model can act on the player
     * itself.
     */
    fun markPlaying(playing: Boolean) {
        model.markVideoPlaying(playing, controller, context)
    }
}
