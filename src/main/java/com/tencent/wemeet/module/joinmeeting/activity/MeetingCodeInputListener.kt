package com.tencent.wemeet.module.joinmeeting.activity

import com.tencent.wemeet.sdk.base.widget.MeetingCodeEditText

class MeetingCodeInputListener(private val joinView: JoinView) : MeetingCodeEditText.OnCodeInputListener {
    /**
     * Any change to the code refreshes the buttons and stops the join button's progress.
     */
    override fun onCodeChanged(code: String, fromPaste: Boolean) {
        joinView.refreshButtons(updateClearButton = true)
        joinView.binding.joinButton.setProgressEnable(false)
    }
}
