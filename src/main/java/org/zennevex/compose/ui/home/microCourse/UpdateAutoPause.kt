/*
 * Clears openState only while the video is playing. This happens when the screen is in the
 * background, or when pairState is (true, "micro_course_exam_start").
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel

internal fun updateAutoPause(controller: VideoPlayerController, model: MicroCourseExamStartViewModel, pairState: MutableState<Pair<Boolean, String>>, openState: MutableState<Boolean>) {
    // Nothing changes while the controller is paused.
    if (!controller.isPause.value) {
        if (model.isInForeground) {
            val value = pairState.value
            if (value.second == "micro_course_exam_start" && value.first) {
                openState.value = false
            }
        } else {
            // In the background, openState is cleared whatever pairState holds.
            openState.value = false
        }
    }
}
