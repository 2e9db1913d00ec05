/*
 * Returns to the dialog's previous panel when the user confirms in the chat mode setting view.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.meeting.inmeeting.view.UserChatModeSettingView

class ChatModeSettingCallback(private val fragment: UserListMeetingDialog) :
    UserChatModeSettingView.CallBack {
    override fun onConfirm() {
        fragment.showPreviousPanel()
    }
}
