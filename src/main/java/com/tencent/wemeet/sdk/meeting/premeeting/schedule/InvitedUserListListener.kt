package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInvitedListView

internal class InvitedUserListListener(val view: InvitedUserListView) :
    ScheduleInvitedListView.OnActionListener {
    /**
     * Commands 2, 7 and 3 each take the row position of the tapped item: select (2), remove from
     * the selected list (7) and unselect (3), the schedule query-contact actions.
     */
    override fun onItemSelected(pos: Int) {
        getViewModel(view).handle(2, Variant.ofInt(pos))
    }

    override fun onItemDeleted(pos: Int) {
        getViewModel(view).handle(7, Variant.ofInt(pos))
    }

    override fun onItemUnselected(pos: Int) {
        getViewModel(view).handle(3, Variant.ofInt(pos))
    }
}
