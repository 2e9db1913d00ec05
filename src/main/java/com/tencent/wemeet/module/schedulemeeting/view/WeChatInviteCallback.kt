/*
 * Reacts to a successful mini-program share, but only in invite mode. It shows the meeting
 * actions, asks the callback to show the header, enables and refreshes the calendar button, and
 * relabels the invite button to continue sending.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.meeting.premeeting.wechat.view.WeChatMiniProgramActivityIdView

class WeChatInviteCallback(private val privateMeetView: WeChatPrivateMeetView) :
    WeChatMiniProgramActivityIdView.ShareSuccessListener {

    override fun onShareSucceeded() {
        if (privateMeetView.isInviteMode) {
            privateMeetView.binding.meetingActionView.root.visibility = View.VISIBLE
            privateMeetView.callback?.showHeader()
            // The calendar button is enabled before it is refreshed, so the refresh sees the
            // enabled state.
            privateMeetView.calendarEnabled = true
            privateMeetView.updateCalendarButton()
            privateMeetView.binding.mInviteWeChatFriends.text =
                privateMeetView.context.getString(R.string.wm_continue_to_send_wechat_invite)
        }
    }
}
