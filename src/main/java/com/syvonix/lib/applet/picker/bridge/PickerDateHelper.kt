/*
 * Compares, validates and zero-pads date strings in year, year-month or year-month-day form, and
 * builds a year, month and day tree of RegionNode labels for a cascading wheel picker. maxDate and
 * minDate try each parse pattern in turn until both strings parse, and selectValidDate accepts a
 * string only if it formats back to exactly the same text. buildYears makes one node per year and
 * calls addMonths, which calls addDays, so every year holds twelve months and every month all its
 * days; index and depth on each node hold the zero-based positions of the first and last child
 * inside the start and end range. localizeLabel rewrites the Chinese unit labels when the
 * configured locale is not Chinese.
 */
package com.syvonix.lib.applet.picker.bridge

import android.app.Activity
import android.content.Context
import androidx.annotation.IntRange
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.j.m.h.region.RegionNode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期选择器的辅助类，提供日期格式化和验证方法
 */
object PickerDateHelper {

    @JvmField
    val exactDatePatterns = arrayListOf(
        "yyyy",
        "yyyy-MM",
        "yyyy-MM-dd"
    )

    /**
     * Longest pattern first, because SimpleDateFormat.parse may stop before the end of the text,
     * so "yyyy" alone would also read "2024-05-10" as just the year 2024.
     */
    @JvmField
    val parsePatterns = arrayListOf(
        "yyyy-MM-dd",
        "yyyy-MM",
        "yyyy"
    )

    /**
     * 返回较晚的日期字符串
     */
    fun maxDate(firstDate: String, secondDate: String): String {
        var firstDateParse: Date? = null
        var secondDateParse: Date? = null
        // A failed parse leaves the earlier value in place, while a later pattern can overwrite it
        // with a shorter reading. For example, maxDate("2024-05-10", "2024-06") parses only the
        // first string at "yyyy-MM-dd"; at "yyyy-MM" both parse, the first as 2024-05-01, so
        // "2024-06" is returned.
        for (pattern in parsePatterns) {
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.CHINA)

            try {
                firstDateParse = simpleDateFormat.parse(firstDate)
            } catch (e: Exception) {

            }

            try {
                secondDateParse = simpleDateFormat.parse(secondDate)
            } catch (e: Exception) {

            }

            if (firstDateParse != null && secondDateParse != null) {
                break
            }
        }

        // If either string never parses, firstDate comes back unchanged.
        if (firstDateParse == null || secondDateParse == null) {
            return firstDate
        }

        // Equal dates return secondDate.
        return if (firstDateParse > secondDateParse) {
            firstDate
        } else {
            secondDate
        }
    }

    /**
     * 返回较早的日期字符串
     */
    fun minDate(firstDate: String, secondDate: String): String {
        var firstDateParse: Date? = null
        var secondDateParse: Date? = null
        for (pattern in parsePatterns) {
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.CHINA)

            try {
                firstDateParse = simpleDateFormat.parse(firstDate)
            } catch (e: Exception) {

            }

            try {
                secondDateParse = simpleDateFormat.parse(secondDate)
            } catch (e: Exception) {

            }

            if (firstDateParse != null && secondDateParse != null) {
                break
            }
        }

        // As in maxDate, an unparseable input returns firstDate.
        if (firstDateParse == null || secondDateParse == null) {
            return firstDate
        }

        // Equal dates return firstDate.
        return if (firstDateParse > secondDateParse) {
            secondDate
        } else {
            firstDate
        }
    }

    /**
     * 选择有效日期
     */
    fun selectValidDate(dateStr: String, defDateStr: String): String {
        for (pattern in exactDatePatterns) {
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.CHINA)
            try {
                val date = simpleDateFormat.parse(dateStr)
                // The round trip rejects values that lenient parsing would accept: "2024-13" rolls
                // over to January 2025 and "2024-5" formats back as "2024-05", so neither matches.
                if (date != null && simpleDateFormat.format(date) == dateStr) {
                    return dateStr
                }
            } catch (e: Exception) {

            }
        }

        // The fallback is returned without any check.
        return defDateStr
    }

    /**
     * 格式化日期，补充为2位
     */
    fun padDate(date: String): String {
        // Only a value with exactly three parts is padded, so "2024-5-3" becomes "2024-05-03"
        // while "2024-5" is returned as is.
        val dates = date.split("-")
        if (dates.size != 3) {
            return date
        }

        return "${dates[0]}-${dates[1].padStart(2, '0')}-${dates[2].padStart(2, '0')}"
    }

    /**
     * 获取2位数的日期
     */
    fun padTwoDigits(s: String): String {
        // Only a single-character string gains a leading zero; empty and longer strings pass
        // through.
        return if (s.length == 1) {
            "0$s"
        } else {
            s
        }
    }

    /**
     * 构建年份数据
     */
    fun buildYears(
        context: Context,
        startYear: Int, startMonth: Int, startDate: Int,
        endYear: Int, endMonth: Int, endDate: Int,
    ): List<RegionNode> {
        val result = mutableListOf<RegionNode>()
        // If startYear is after endYear, the range is empty and so is the list.
        for (j in startYear..endYear) {
            val year = RegionNode(
                j.toString() + context.getString(R.string.fin_time_picker_year)
            )
            year.apply {
                // Example: from 2023-03 to 2024-02, the 2023 node gets index 2 and depth 11, and
                // the 2024 node gets index 0 and depth 1.
                if (j == startYear) {
                    index = startMonth - 1
                    depth = if (j == endYear) endMonth - 1 else 11
                } else if (j == endYear) {
                    index = 0
                    depth = endMonth - 1
                } else {
                    index = 0
                    depth = 11
                }
            }

            // All twelve months are added whatever the range; only index and depth on the year
            // limit them.
            addMonths(
                context,
                j, year, startYear, startMonth, startDate, endYear, endMonth, endDate
            )
            result.add(year)
        }
        return result
    }

    fun addMonths(
        context: Context,
        year: Int, parent: RegionNode,
        startYear: Int, startMonth: Int, startDate: Int,
        endYear: Int, endMonth: Int, endDate: Int,
    ) {
        for (i in 1..12) {
            val month = RegionNode(
                i.toString() + context.getString(R.string.fin_time_picker_month)
            )
            month.apply {
                // When the start and end month are the same, this branch wins and also applies
                // endDate to that month.
                if (year == startYear && i == startMonth) {
                    index = startDate - 1
                    // For a start in February 2024 with a different end month, depth is 28, the
                    // last day of a leap February.
                    depth = if (year == endYear && i == endMonth) endDate - 1 else daysInMonth(year, i) - 1
                } else if (year == endYear && i == endMonth) {
                    index = 0
                    depth = endDate - 1
                } else {
                    index = 0
                    depth = daysInMonth(year, i) - 1
                }
            }
            // Every month gets its full day list, even when its index and depth cover only part of
            // it.
            addDays(context, year, i, month)
            parent.children.add(month)
        }
    }

    fun addDays(context: Context, year: Int, month: Int, parent: RegionNode) {
        for (i in 1..daysInMonth(year, month)) {
            parent.children.add(RegionNode(
                i.toString() + context.getString(R.string.fin_time_picker_day)
            ))
        }
    }

    fun daysInMonth(year: Int, @IntRange(from = 1, to = 12) month: Int): Int = when (month) {
        1, 3, 5, 7, 8, 10, 12 -> 31
        4, 6, 9, 11 -> 30
        // Gregorian leap rule: 2024 and 2000 give 29, 1900 gives 28. A month outside 1 to 12 gives
        // 0, so addDays adds nothing and depth becomes -1.
        2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
        else -> 0
    }


    fun localizeLabel(activity: Activity, context: String): String {
        // A missing locale is treated as Chinese, which returns labels untouched.
        var locale = FinAppEnv.finAppConfig.locale
        if (locale == null) {
            locale = Locale.CHINESE
        }

        // The match uses Locale equality, so Chinese locales other than "zh" and "zh_CN" take the
        // else branch.
        return when (locale) {
            Locale.CHINESE, Locale.CHINA -> context
            else -> {
                // contains looks anywhere in the text, but removeSuffix strips only a trailing
                // character. The year check runs first, so a label holding both units is handled
                // as a year.
                if (context.contains("年")) {
                    return context.removeSuffix("年")
                }
                if (context.contains("月")) {
                    // A month label outside "1月" to "12月" is returned unchanged.
                    when (context) {
                        "1月" -> activity.getString(R.string.fin_time_picker_month_1)
                        "2月" -> activity.getString(R.string.fin_time_picker_month_2)
                        "3月" -> activity.getString(R.string.fin_time_picker_month_3)
                        "4月" -> activity.getString(R.string.fin_time_picker_month_4)
                        "5月" -> activity.getString(R.string.fin_time_picker_month_5)
                        "6月" -> activity.getString(R.string.fin_time_picker_month_6)
                        "7月" -> activity.getString(R.string.fin_time_picker_month_7)
                        "8月" -> activity.getString(R.string.fin_time_picker_month_8)
                        "9月" -> activity.getString(R.string.fin_time_picker_month_9)
                        "10月" -> activity.getString(R.string.fin_time_picker_month_10)
                        "11月" -> activity.getString(R.string.fin_time_picker_month_11)
                        "12月" -> activity.getString(R.string.fin_time_picker_month_12)
                        else -> context
                    }
                } else {
                    if (context.contains("日")) {
                        return context.removeSuffix("日")
                    }
                    context
                }
            }
        }
    }
}
