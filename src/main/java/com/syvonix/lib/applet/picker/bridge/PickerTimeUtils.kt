/*
 * Helpers for an hour/minute wheel picker that work on "H:M" strings. minTime and maxTime pick the
 * earlier or later of two times, and validTimeOr screens input against a 24-hour pattern.
 * buildHourItems turns those bounds into hour nodes, each with minute children for the wheels. The
 * last two helpers tidy label text.
 */
package com.syvonix.lib.applet.picker.bridge

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.j.m.h.region.RegionNode
import com.syvonix.lib.applet.main.FinAppEnv
import java.util.Locale

object PickerTimeUtils {

    /**
     * Compares hours first, then minutes, and non-numeric parts count as 0. For example,
     * minTime("9:05", "10:00") gives "9:05" because 9 < 10, and equal times return b.
     */
    fun minTime(a: String, b: String): String {
        val list1 = a.split(":").map {
            it.toIntOrNull() ?: 0
        }

        val list2 = b.split(":").map {
            it.toIntOrNull() ?: 0
        }
        return if (list1[0] < list2[0] || (list1[0] <= list2[0] && list1[1] < list2[1])) {
            a
        } else {
            b
        }
    }

    /**
     * Mirror of minTime: maxTime("8:30", "8:15") has equal hours, so 30 > 15 picks "8:30", and
     * equal times return b.
     */
    fun maxTime(a: String, b: String): String {
        val list1 = a.split(":").map {
            it.toIntOrNull() ?: 0
        }

        val list2 = b.split(":").map {
            it.toIntOrNull() ?: 0
        }
        return if (list1[0] > list2[0] || (list1[0] >= list2[0] && list1[1] > list2[1])) {
            a
        } else {
            b
        }
    }

    fun validTimeOr(time: String, defaultTime: String): String {
        // Accepts hours 0-23 with an optional leading zero and minutes 0-59, so "7:5" and "23:59"
        // pass while "24:00" gets defaultTime.
        val validate = "^(([0-1]?[0-9])|([2][0-3])):([0-5]?[0-9])$"
        return if (time.matches(validate.toRegex())) time else defaultTime
    }

    // One node per hour in range, each holding the selectable minutes for that hour.
    fun buildHourItems(context: Context, minHour: Int, minMinute: Int, maxHour: Int, maxMinute: Int): List<RegionNode> {
        val items = mutableListOf<RegionNode>()
        // When minHour is greater than maxHour, no nodes are built and an empty list is returned.
        if(minHour <= maxHour) {
            for (h in minHour..maxHour) {
                val node = RegionNode("${h}${context.getString(R.string.fin_time_picker_hour)}")
                when (h) {
                    // The first hour starts at minMinute. When minHour equals maxHour, this branch
                    // is taken and also stops at maxMinute.
                    minHour -> {
                        // For 9:30 to 11:15, hour 9 gets minutes 30-59, hour 10 gets 0-59 and hour
                        // 11 gets 0-15. If minMinute is above maxMinute within a single hour, that
                        // node has no minutes.
                        for (m in minMinute..(if (h == maxHour) maxMinute else 59)) {
                            node.children.add(RegionNode("$m${context.getString(R.string.fin_time_picker_minute)}"))
                        }
                    }
                    maxHour -> {
                        for (m in 0..maxMinute) {
                            node.children.add(RegionNode("$m${context.getString(R.string.fin_time_picker_minute)}"))
                        }
                    }
                    else -> {
                        for (m in 0..59) {
                            node.children.add(RegionNode("$m${context.getString(R.string.fin_time_picker_minute)}"))
                        }
                    }
                }
                items.add(node)
            }
        }
        return items
    }

    // Outside Chinese locales the hour/minute unit suffixes are removed.
    fun stripChineseUnits(time: String): String {
        // A missing locale counts as Chinese. Only exactly zh or zh_CN keeps the suffixes, so
        // zh_TW has them stripped.
        val locale = FinAppEnv.finAppConfig.locale ?: Locale.CHINESE
        return if (locale == Locale.CHINESE || locale == Locale.CHINA) {
            time
        } else {
            time.removeSuffix("时").removeSuffix("分")
        }
    }

    /**
     * "5" becomes "05", while any other length, including empty, passes through unchanged.
     */
    fun padTwoDigits(value: String): String {
        return if (value.length == 1) "0$value" else value
    }
}
