/*
 * Turns a date-time string into a short month-and-day label whose month and day suffixes come from
 * string resources. The year, month and day are read from fixed character offsets, and any failure
 * returns an empty string.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.annotation.SuppressLint
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.text.SimpleDateFormat

internal class DateFormatter : TextFormatter() {
    @SuppressLint("SimpleDateFormat")
    override fun formatText(text: String): String {
        try {
            // Characters 0-4, 5-7 and 8-10 are taken as yyyy, MM and dd, so the separators at
            // index 4 and 7 are skipped. Input shorter than 10 characters throws here and falls
            // through to the empty result.
            val month = text.substring(5, 7)
            val day = text.substring(8, 10)
            val monthStr = AppContextHolder.getApplication().getString(R.string.wm_date_month)
            val dayStr = AppContextHolder.getApplication().getString(R.string.wm_date_day)
            val mFormatter = SimpleDateFormat("yyyyMMdd")
            val dateOBJ = mFormatter.parse(text.substring(0, 4) + month + day)
            // The resource strings are placed in the output pattern after the two-digit month and
            // after the two-digit day.
            val formatter = SimpleDateFormat("MM${monthStr}dd${dayStr}")
            dateOBJ?.let { return formatter.format(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        // Reached when parsing throws or returns null.
        return ""
    }
}
