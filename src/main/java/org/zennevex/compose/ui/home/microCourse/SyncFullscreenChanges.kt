/*
 * Pushes full-screen exits from the view model back to one controller. It watches the model's
 * (index, isFullscreen) pair and keeps only the pairs for this index. When such a pair says false,
 * it clears the controller's flag; a true pair changes nothing.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.snapshotFlow
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel

internal suspend fun syncFullscreenChanges(
    model: MicroCourseExamStartViewModel,
    index: Int,
    controller: VideoPlayerController
) {
    snapshotFlow { readFullscreen(model) }
        .distinctUntilChanged()
        .filter { (fullscreenIndex, _) -> fullscreenIndex == index }
        .collect { (_, isFullscreen) ->
            if (!isFullscreen) {
                controller.isFullScreen.value = false
            }
        }
}

private fun readFullscreen(model: MicroCourseExamStartViewModel) = model.isFullscreen.value
