package com.tencent.wemeet.module.audio.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class AudioVisibilityCollector(private val audioView: InMeetingAudiosView) :
    FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        audioView.visibility =
            if (value != null && value == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (value != null && value == 0) {
            audioView.reportGridSize()
        }
    }
}
