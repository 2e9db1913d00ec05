/*
 * Copies each emitted Boolean onto the speaker controller's enabled flag, so the latest emission
 * wins.
 */
package com.tencent.wemeet.module.video.view

import kotlinx.coroutines.flow.FlowCollector

internal class InMeetingVideosEnabledCollector(private val recyclerView: InMeetingVideosRecyclerView) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        recyclerView.speakerController.enabled = value
    }
}
