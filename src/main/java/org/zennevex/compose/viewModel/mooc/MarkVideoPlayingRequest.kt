/*
 * Reports video progress through the model's client and reacts to the reply: onFailure runs on an
 * unsuccessful response, and onFinished runs when finished equals 1. The timer and timer job are
 * stopped only in the finished case, so in every other case they keep running.
 */
package org.zennevex.compose.viewModel.mooc

import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.models.UnitCourseMarkResp
import org.zennevex.compose.utils.VideoTimer

internal class MarkVideoPlayingRequest(
    private val model: MoocMarqueeModel,
    private val item: UnitCourseItem,
    private val currentTime: Float,
    private val duration: Float,
    private val onFailure: () -> Unit,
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
        if (!response.isSuccessFul()) {
            onFailure()
            return
        }
        // Null data, or a finished value other than 1, returns quietly and calls neither callback.
        val data = response.data as UnitCourseMarkResp? ?: return
        if (data.finished != 1) {
            return
        }
        onFinished()
        (model.videoTimer.value as VideoTimer?)?.cancel()
        model.videoTimer.value = null
        model.timerJob?.cancel()
    }
}
