/*
 * Supplier that returns the view with id inflateInviteInternalMembers from the schedule view,
 * repeating the lookup on each call.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.module.schedulemeeting.R

internal class ScheduleRefactorViewInviteInternalMembersView2(val scheduleView: ScheduleRefactorView) :
    () -> View {
    override fun invoke(): View {
        return scheduleView.findViewById(R.id.inflateInviteInternalMembers)
    }
}
