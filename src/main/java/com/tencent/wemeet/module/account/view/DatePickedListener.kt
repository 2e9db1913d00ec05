/*
 * Stores a date picked in the wheel in the view's start-date calendar, passes that calendar to
 * startOfDay, and shows the formatted date in the date row.
 */
package com.tencent.wemeet.module.account.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnTimeSelectListener
import java.util.Date

class DatePickedListener(private val view: UploadLogView) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, pickerView: View) {
        view.startDateCalendar.time = date
        view.startOfDay(view.startDateCalendar)
        view.binding.tpUploadLogDate.descText = view.formatDate(date)
    }
}
