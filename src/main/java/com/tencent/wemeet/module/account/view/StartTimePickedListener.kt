/*
 * Handles a start time picked in the wheel. The pick is capped at maxTime, then stored in the
 * start calendar and shown. If the end time is then less than an hour later, it is pushed forward.
 */
package com.tencent.wemeet.module.account.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnTimeSelectListener
import java.util.Date

class StartTimePickedListener(
    private val maxTime: Date,
    private val view: UploadLogView
) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, pickerView: View) {
        if (date.time > maxTime.time) {
            date.time = maxTime.time
        }
        view.startTimeCalendar.time = date
        view.binding.tpUploadLogStartTime.descText = view.formatTime(date)
        // 结束时间至少比开始时间晚一小时
        if (view.endTimeCalendar.timeInMillis < date.time + 3600000) {
            // Example: a start of 10:00 with an end of 10:30 moves the end to 11:00, while an end
            // of 12:00 is left alone.
            view.endTimeCalendar.timeInMillis = date.time + 3600000
            view.binding.tpUploadLogEndTime.descText = view.formatEndTime(
                    view.endTimeCalendar.time
                )
        }
    }
}
