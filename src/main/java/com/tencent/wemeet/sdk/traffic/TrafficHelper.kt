/*
 * Computes the epoch-millisecond start of the current month in the default time zone, and maps a
 * numeric scene type to its scene name.
 */
package com.tencent.wemeet.sdk.traffic

import java.util.Calendar

/**
 * 通用工具
 */
internal object TrafficHelper {

    fun getMonthStartTime():Long {
        val calendar = Calendar.getInstance()
        // This set call zeroes the hour, minute and second but leaves MILLISECOND alone, so the
        // result keeps the current millisecond.
        calendar.set(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DATE],
            0,
            0,
            0
        );

        // Moves the date to day 1, giving midnight at the start of the month.
        calendar[Calendar.DATE] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        return calendar.timeInMillis
    }

    /**
     * Types 1 to 7 map to named scenes; any other value, including 0, gives "meeting_none".
     */
    fun getSceneName(type: Int): String {
        return when(type) {
            1 -> "meeting_audio"
            2 -> "meeting_video"
            3 -> "meeting_audio_video"
            4 -> "meeting_screen"
            5 -> "meeting_screen_audio"
            6 -> "meeting_screen_video"
            7 -> "meeting_screen_audio_video"
            else -> "meeting_none"
        }
    }
}
