/*
 * Handles an end time picked in the wheel. The view's end calendar gets the picked time plus
 * offsetMillis. If the start time was later than the raw pick, the start is pulled back to that
 * pick.
 */
package com.tencent.wemeet.module.account.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnTimeSelectListener
import java.util.Date

class EndTimePickedListener(
    private val offsetMillis: Int,
    private val view: UploadLogView
) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, pickerView: View) {
        val tempTime = date.time
        // This changes the picker's Date in place, so tempTime keeps the unshifted pick for the
        // start comparison. For example, with an offset of 1000, a pick of 10:00 and a start of
        // 10:30, the end becomes 10:00:01 and the start 10:00.
        date.time = date.time + offsetMillis
        view.endTimeCalendar.time = date
        view.binding.tpUploadLogEndTime.descText = view.formatEndTime(date)
        if (view.startTimeCalendar.timeInMillis > tempTime) {
            view.startTimeCalendar.timeInMillis = tempTime
            view.binding.tpUploadLogStartTime.descText = view.formatTime(view.startTimeCalendar.time)
        }
    }
}
