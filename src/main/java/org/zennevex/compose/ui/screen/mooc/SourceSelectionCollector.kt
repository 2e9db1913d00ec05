/*
 * Turns each emitted index into a URL source taken from the response's file list. It stores that
 * source and tells the controller to switch to it.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.TorlevoPlaybackResp

internal class SourceSelectionCollector(
    private val source: MutableState<VideoSource>,
    private val resp: MutableState<TorlevoPlaybackResp?>,
    private val controller: VideoPlayerController,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Requires resp to be non-null and value to be within the bounds of files; otherwise the
        // !! or the indexing throws.
        source.value = VideoSource.Url(resp.value!!.files[value].url)
        controller.changeSource(source.value)
        // Logs the source, the index, and every file's url with its time stamps to stdout.
        println("切换了index ${source.value} index=:$value  ${resp.value!!.files.map { it.url + "===" + it.startTimeStamp + "===" + it.endTimeStamp }}")
    }
}
