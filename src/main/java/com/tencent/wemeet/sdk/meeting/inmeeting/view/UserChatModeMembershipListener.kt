/*
 * Sends the membership menu's back click to the chat mode setting view, which returns to its
 * previous mode with argument 0.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.meeting.inmeeting.view.settings.MembershipMenuView

class UserChatModeMembershipListener(private val userChatModeSettingView: UserChatModeSettingView) :
    MembershipMenuView.OnBackClickCallback {

    override fun onBackClick() {
        userChatModeSettingView.returnToPreviousMode(0)
    }

}
