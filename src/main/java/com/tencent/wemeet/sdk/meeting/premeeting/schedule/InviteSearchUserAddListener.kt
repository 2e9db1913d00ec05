/*
 * Forwards a tap on a search result row to the bound InviteSearchUserListView's view model as
 * command 6, carrying the row position.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteUserListView

internal class InviteSearchUserAddListener(val view: InviteSearchUserListView) :
    ScheduleInviteUserListView.OnActionListener {
    override fun onItemClick(pos: Int) {
        getViewModel(view).handle(
            6,
            Variant.ofInt(pos)
        )
    }
}
