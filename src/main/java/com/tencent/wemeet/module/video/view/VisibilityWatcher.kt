/*
 * Collects the holder's nullable int state flow and passes each value to a VisibilityCollector
 * bound to the view.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.provider.FlowProvider

private suspend fun watchVisibility(
    meetingMainHolder: FlowProvider<Int?>,
    view: InMeetingVideosRecyclerView
) {
    meetingMainHolder.stateFlow().collect(VisibilityCollector(view))
}
