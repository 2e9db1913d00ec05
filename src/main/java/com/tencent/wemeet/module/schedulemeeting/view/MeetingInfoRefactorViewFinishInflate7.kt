/*
 * Click callback that ignores the clicked view and asks the held view to show its modify-meeting
 * action sheet.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View

internal class MeetingInfoRefactorViewFinishInflate7(private val view: MeetingInfoRefactorView) :
    (View) -> Unit {
    override fun invoke(clicked: View) {
        view.showModifyMeetingActionSheet()
    }
}
