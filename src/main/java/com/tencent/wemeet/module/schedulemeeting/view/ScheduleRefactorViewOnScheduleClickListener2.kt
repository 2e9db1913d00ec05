/*
 * Builds the schedule button's click listener, which branches on isScheduleModifyOf. In modify
 * mode it converts the current item with toCreateMeetingMap, tags it with modify_from, sends event
 * 2, then logs. Otherwise it logs first and sends event 1 with toModifyMeetingMap of the item.
 * Both branches log at level 6.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.constant.ViewDefineConstant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ScheduleRefactorViewOnScheduleClickListener2(private val scheduleView: ScheduleRefactorView) :
    () -> View.OnClickListener {
    override fun invoke(): View.OnClickListener {
        return View.OnClickListener {
            // The item is fetched on each click, so the payload reflects the form at that moment.
            val meetingItem = scheduleView.fetchMeetingItem()
            if (scheduleView.isScheduleModifyOf()) {
                val modifyMap = scheduleView.toCreateMeetingMap(meetingItem)

                // modify_from is 3 only when the period source is PERIOD_LIST, and 2 for any other
                // source.
                if (scheduleView.getModifyTypePeriodFromOf() == ViewDefineConstant.ModifyTypePeriodFrom.PERIOD_LIST.type) {
                    modifyMap.set("modify_from", 3)
                } else {
                    modifyMap.set("modify_from", 2)
                }

                scheduleView
                    .getViewModel()
                    .handle(
                        2,
                        modifyMap
                    )
                // This runs after the map is sent, so the logged map includes modify_from.
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "Schedule_kActionModify $modifyMap",
                    null, "unknown_file", "unknown_method", 0
                )
            } else {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "Schedule_kActionSchedule $meetingItem",
                    null, "unknown_file", "unknown_method", 0
                )
                scheduleView
                    .getViewModel()
                    .handle(
                        1,
                        scheduleView.toModifyMeetingMap(meetingItem)
                    )
            }
        }
    }

}
