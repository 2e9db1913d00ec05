/*
 * Collects the holder's plain int flow, not a state flow, into a ScrollCollector bound to the
 * view.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.meeting.inmeeting.exported.IntFlowProvider

private suspend fun watchScroll(
    onScrollHolder: IntFlowProvider,
    view: InMeetingVideosRecyclerView
) {
    onScrollHolder.flow().collect(ScrollCollector(view))
}
