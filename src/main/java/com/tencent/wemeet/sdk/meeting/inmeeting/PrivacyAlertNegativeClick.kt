/*
 * Negative-button callback that sends event 47 to the view model; the dialog and button index go
 * unused.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.DialogInterface

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class PrivacyAlertNegativeClick(private val meetingView: InMeetingView) :
    (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        meetingView.viewModel.handle(47)
    }
}
