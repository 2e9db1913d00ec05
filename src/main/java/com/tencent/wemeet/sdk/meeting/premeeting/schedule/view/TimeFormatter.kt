/*
 * Pulls hour and minute out of a date-time string at fixed offsets and re-renders them as HH:mm.
 * It returns an empty string when the input is too short or cannot be parsed.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.annotation.SuppressLint
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.text.SimpleDateFormat

internal class TimeFormatter : TextFormatter() {
    @SuppressLint("SimpleDateFormat")
    override fun formatText(text: String): String {
        try {
            // Characters 11-13 and 14-16 are joined. For example, "09" at index 11 and "30" at
            // index 14 give "0930", which is parsed as HHmm and formatted to "09:30".
            val time = text.substring(11, 13) + text.substring(14, 16)
            val timeSdf = SimpleDateFormat("HHmm")
            val targetSdf = SimpleDateFormat("HH:mm")
            val dateOBJ = timeSdf.parse(time)
            dateOBJ?.let {
                return targetSdf.format(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        return ""
    }
}
