/*
 * Sends the mute-on-join selector's back click to the chat mode setting view, which returns to its
 * previous mode with argument 0.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.meeting.inmeeting.view.settings.MuteOnJoinSelectView

class UserChatModeMuteOnJoinListener(private val userChatModeSettingView: UserChatModeSettingView) :
    MuteOnJoinSelectView.OnBackClickCallback {

    override fun onBackClick() {
        userChatModeSettingView.returnToPreviousMode(0)
    }

}
