/*
 * When the selected node is a video section, loads its video into the player state. The first
 * playlist entry becomes the URL source, the saved position seeds both the controller and
 * seekValue, and finished copies the stored flag. Any other node leaves every state unchanged.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

fun videoSourceSetup(
    node: MutableState<MoocIndexNode?>,
    source: MutableState<VideoSource?>,
    controller: VideoPlayerController,
    seekValue: MutableState<Float>,
    finished: MutableState<Boolean>,
) {

    if (node.value is MoocIndexNode.Section && (node.value as MoocIndexNode.Section).type == MoocIndexNode.SectionType.VIDEO) {
        val data = (node.value as MoocIndexNode.Section).data as UnitCourseItem
        val play = data.videoPlayList.firstOrNull()
        // An empty playlist or a null source gives an empty URL.
        val url = play?.source ?: ""
        source.value = VideoSource.Url(url)
        // A position that does not parse starts at 0.
        val seekPos = data.videoPos.toFloatOrNull() ?: 0f
        println("video_pos===>> seekPos:$seekPos")
        controller.seekPos.value = seekPos
        seekValue.value = controller.seekPos.value
        finished.value = data.finished == 1
    }
}
