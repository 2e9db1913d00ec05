/*
 * Callback that asks the meeting controller to show loading when invoked.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

internal class ShowLoadingAction(private val meetingView: InMeetingView) : () -> Unit {
    override fun invoke() {
        meetingView.inMeetingController.showLoading()
    }

}
