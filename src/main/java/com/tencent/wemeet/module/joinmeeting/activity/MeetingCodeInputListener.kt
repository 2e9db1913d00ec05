/*
 * On every change to the code input, refreshes the join buttons and stops the join button's
 * progress display, whether or not the code is complete.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import com.tencent.wemeet.sdk.base.widget.MeetingCodeEditText

class MeetingCodeInputListener(private val joinView: JoinView) : MeetingCodeEditText.InputListener {
    override fun onInputChanged(code: String, isCompleted: Boolean) {
        joinView.refreshButtons(fromError = true)
        joinView.binding.meetingJoinBtn.setProgressEnable(false)
    }
}
