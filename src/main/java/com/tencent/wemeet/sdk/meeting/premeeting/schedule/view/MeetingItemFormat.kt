/*
 * Shared formatter holder that creates one time formatter and one date formatter lazily, on first
 * use. Both format calls pass an empty suffix to buildSpannable.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.annotation.SuppressLint
import android.text.Spannable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal object MeetingItemFormat {
    private val timeFormat by lazy { TimeFormatter() }
    private val dateFormat by lazy { DateFormatter() }

    @SuppressLint("SimpleDateFormat")
    fun toTimeZoneMillis(date: Date, timeZoneID: String): Long? {
        // Setting the Calendar's time and then reading it back yields the same instant, so the
        // returned millis equal date.time whatever timeZoneID is given.
        val mCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID))
        mCalendar.time = date
        return mCalendar.time.time
    }

    fun formatTimeText(text: String): Spannable {
        // With an empty suffix, the typeface span covers the whole text and the size span covers
        // an empty range.
        return timeFormat.buildSpannable(text, "")
    }

    fun formatDateText(text: String): Spannable {
        return dateFormat.buildSpannable(text, "")
    }
}
