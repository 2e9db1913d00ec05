/*
 * Click handler that opens the duration picker. It builds a new picker with its own listener,
 * syncs the shared selection state, clears the begin-time flag, stores the duration and shows the
 * picker.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.wheel.builder.TimePickerBuilder

internal class ScheduleRefactorViewInitMeetingDuration1(private val scheduleView: ScheduleRefactorView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        scheduleView.timeBuilder = TimePickerBuilder(scheduleView.context)
        scheduleView.timeBuilder.setOnTimeSelectListener(PageSnapScrollListener(scheduleView))
        scheduleView.syncTimeSelectFrom()
        scheduleView.timeSelectFrom.isBeginTime = false
        // getDurationTimeOf is multiplied by 1000 before it is stored as durationMillis, so 1800
        // becomes 1800000.
        scheduleView.timeSelectFrom.durationMillis = scheduleView.getDurationTimeOf() * 1000
        scheduleView.showTimePickerFor(
            scheduleView.binding.durationItem,
            scheduleView.timeSelectFrom
        )
        // Event 88 is sent only after the picker has been shown.
        scheduleView.getViewModel().handle(88)
    }

}
