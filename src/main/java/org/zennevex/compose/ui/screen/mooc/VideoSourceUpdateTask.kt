package org.zennevex.compose.ui.screen.mooc

import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import org.zennevex.compose.models.UnitCourseItem

/**
 * Updates the active video source extra based on the first play item.
 */
internal class VideoSourceUpdateTask(
    private val controller: VideoPlayerController,
    private val playData: Any?
) {
    suspend fun run() {
        // A missing or empty play list yields a null item, so the source becomes a Url with an
        // empty string.
        val videoPlay = (playData as? List<*>)?.firstOrNull() as UnitCourseItem.VideoPlay?
        controller.extra.value = VideoSource.Url(videoPlay?.sourceName ?: "")
    }
}
