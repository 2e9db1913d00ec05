/*
 * For each emitted video source, empties the shared subtitle list and reloads the text state from
 * the URI state, ignoring the emitted value.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import norderio.videoplayer.ui.video.VideoSource
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.ui.view.subtitles.SubtitlesModel

class SubtitleResetCollector(
    private val subtitles: SnapshotStateList<SubtitlesModel>,
    private val textState: MutableState<String>,
    private val uriState: MutableState<String>,
) : FlowCollector<VideoSource> {
    override suspend fun emit(value: VideoSource) {
        // Clearing first drops subtitles left from the earlier source before the text is
        // refreshed.
        subtitles.clear()
        textState.value = MoocMarqueeScreen.readTextState(uriState)
    }
}
