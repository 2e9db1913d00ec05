package com.tencent.wemeet.sdk.base.widget.wheel.options

import java.util.Calendar

/**
 * The dates a picker is opened with: the selected date and the range it may move in, and for the
 * schedule form whether the begin time or the duration is picked.
 */
class TimeSelectOptions {
    var selectedDate: Calendar = Calendar.getInstance()
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var isBeginTime: Boolean = true
    var durationMillis: Long = 0L
}
