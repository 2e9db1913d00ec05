/*
 * Watches the player's current source and passes each distinct value to a SubtitleResetCollector
 * that shares the subtitle list and both string states.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.ui.view.subtitles.SubtitlesModel

class SourceSubtitlesCollector(
    private val controller: VideoPlayerController,
    private val list: SnapshotStateList<SubtitlesModel>,
    private val state: MutableState<String>,
    private val uriState: MutableState<String>
) {

    companion object {
        fun readSource(controller: VideoPlayerController): VideoSource {
            return controller.source.value
        }
    }

    suspend fun run() {
        // Emits the starting source at once and then one value per change, and
        // distinctUntilChanged drops equal repeats; collect keeps suspending until the caller's
        // coroutine is cancelled.
        snapshotFlow { readSource(controller) }.distinctUntilChanged().collect(
            SubtitleResetCollector(list, state, uriState)
        )
    }
}
