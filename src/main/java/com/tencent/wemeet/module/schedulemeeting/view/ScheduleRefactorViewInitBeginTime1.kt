/*
 * Click handler that opens the picker for the meeting start time. It builds a new picker, attaches
 * its selection listener, syncs the shared selection state, flags it as a begin time, then shows
 * it.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.wheel.builder.TimePickerBuilder

internal class ScheduleRefactorViewInitBeginTime1(private val scheduleView: ScheduleRefactorView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        scheduleView.timeBuilder = TimePickerBuilder(scheduleView.context)
        scheduleView.timeBuilder.setOnTimeSelectListener(VideoPageAdapter(scheduleView))
        scheduleView.syncTimeSelectFrom()
        // The flag is set after the sync, so the picker receives the begin-time flag that this
        // handler needs.
        scheduleView.timeSelectFrom.isBeginTime = true
        scheduleView.showTimePickerFor(scheduleView.binding.beginTimeItem, scheduleView.timeSelectFrom)
    }

}
