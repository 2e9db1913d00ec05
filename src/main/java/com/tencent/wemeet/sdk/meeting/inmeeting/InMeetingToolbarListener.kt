/*
 * Forwards the in-meeting toolbar's callbacks to the activity. Entering or leaving immersive mode
 * toggles it on the root view, and the dispose flag is passed to disposeInMeeting.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingToolbarModuleView

class InMeetingToolbarListener(private val activity: InMeetingActivity): InMeetingToolbarModuleView.MeetingToolbarCallback{
    override fun onImmersiveEnter() {
        activity.mInMeetingRootView.onImmersiveModeChanged(true)
    }

    override fun onImmersiveExit() {
        activity.mInMeetingRootView.onImmersiveModeChanged(false)
    }

    override fun onDisposeFlagChanged(dispose: Boolean) {
        activity.disposeInMeeting(dispose)
    }

}
