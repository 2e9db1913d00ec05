/*
 * Collects meetingMainHolder's boolean state flow into a RecyclerViewVisibilityCollector, which
 * also receives the int state provider and the view. The call suspends for as long as collection
 * runs.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.meeting.inmeeting.exported.IntStateFlowProvider
import com.tencent.wemeet.sdk.provider.FlowProvider

private suspend fun watchRecyclerViewVisibility(
    meetingMainHolder: FlowProvider<Boolean>,
    meetingHolder: IntStateFlowProvider,
    view: InMeetingVideosRecyclerView
) {
    meetingMainHolder.stateFlow()
        .collect(RecyclerViewVisibilityCollector(meetingHolder, view))
}
