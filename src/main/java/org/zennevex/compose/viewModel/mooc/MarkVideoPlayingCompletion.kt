/*
 * Reports video progress once through the model's client and runs onFinished when the reply's
 * finished field equals 1. It then stops the video timer and clears the timer job whatever the
 * outcome, so the caller does not have to stop them.
 */
package org.zennevex.compose.viewModel.mooc

import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.models.UnitCourseMarkResp
import org.zennevex.compose.utils.VideoTimer

internal class MarkVideoPlayingCompletion(
    private val model: MoocMarqueeModel,
    private val item: UnitCourseItem,
    private val currentTime: Float,
    private val duration: Float,
    private val onFinished: () -> Unit,
) {
    suspend operator fun invoke() {
        val response = model.client.markVideoLearn(
            model.cid,
            item.id,
            currentTime,
            duration,
            1,
            3,
        )
        // A failed response or null data skips onFinished but still falls through to the timer
        // cleanup below.
        if (response.isSuccessFul()) {
            val data = response.data as UnitCourseMarkResp?
            if (data != null && data.finished == 1) {
                onFinished()
            }
        }
        (model.videoTimer.value as VideoTimer?)?.cancel()
        model.videoTimer.value = null
        model.timerJob?.cancel()
    }
}
