/*
 * Click callback that ignores the clicked view and sends event 23 to the meeting view's view
 * model.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.view.View

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class AttachedToWindowClickListener(private val meetingView: InMeetingView) : (View) -> Unit {
    override fun invoke(view: View) {
        meetingView.viewModel.handle(23)
    }
}
