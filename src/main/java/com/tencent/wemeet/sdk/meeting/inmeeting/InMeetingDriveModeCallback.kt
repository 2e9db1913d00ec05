/*
 * When the drive-mode view requests drive mode, scrolls the in-meeting view's pager to its last
 * page.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.meeting.inmeeting.view.DriveModeView

class InMeetingDriveModeCallback(private val base: InMeetingViewBase): DriveModeView.BundleCallback {

    override fun onDriveModeRequested() {
        base.scrollDelegate.scrollToLastPage()
    }

}
