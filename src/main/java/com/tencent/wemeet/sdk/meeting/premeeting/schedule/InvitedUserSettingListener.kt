/*
 * Forwards a row tap to the bound InvitedUserListView's view model as command 6 with the row
 * position, the same command the search add listener sends.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteUserListView

internal class InvitedUserSettingListener(val view: InvitedUserListView) :
    ScheduleInviteUserListView.OnActionListener {
    override fun onItemClick(pos: Int) {
        getViewModel(view).handle(
            6,
            Variant.ofInt(pos)
        )
    }
}
