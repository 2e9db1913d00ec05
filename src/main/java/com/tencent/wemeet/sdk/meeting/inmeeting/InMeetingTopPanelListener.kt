/*
 * Hides the in-meeting controls when the top panel's exit is clicked.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingTopPanel

class InMeetingTopPanelListener(private val activity: InMeetingActivity): InMeetingTopPanel.Callback {
    override fun onExitClicked() {
        activity.hideControls()
    }
}
