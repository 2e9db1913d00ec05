/*
 * Shows the audio view only when the collected layout state is 0, hides it for null or any other
 * value, and reports the grid size on each show.
 */
package com.tencent.wemeet.module.audio.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class AudioVisibilityCollector(private val audioView: InMeetingAudiosView) :
    FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        val visible = value != null && value == 0
        audioView.visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (visible) {
            audioView.reportGridSize()
        }
    }
}
