/*
 * Collects the holder's boolean state flow and hands each value to an
 * InMeetingVideosEnabledCollector bound to the view, suspending while collection runs.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.provider.FlowProvider

private suspend fun watchInMeetingVideosEnabled(
    meetingVideoHolder: FlowProvider<Boolean>,
    view: InMeetingVideosRecyclerView
) {
    meetingVideoHolder.stateFlow()
        .collect(InMeetingVideosEnabledCollector(view))
}
