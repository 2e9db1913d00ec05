/*
 * Switches the player to another file whenever the model's playIndex changes. The current index is
 * applied when collection starts, and repeats of the same index are skipped.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.models.TorlevoPlaybackResp
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel

//切换播放视频
suspend fun observePlayIndex(
    model: PloyvPlaybackViewModel,
    source: MutableState<VideoSource>,
    resp: MutableState<TorlevoPlaybackResp?>,
    controller: VideoPlayerController
) {
    snapshotFlow { currentPlayIndex(model) }
        .distinctUntilChanged()
        .collect(SourceSelectionCollector(source, resp, controller))
}

/**
 * Reading playIndex inside snapshotFlow is what registers it for change tracking.
 */
private fun currentPlayIndex(model: PloyvPlaybackViewModel): Int = model.playIndex.value
