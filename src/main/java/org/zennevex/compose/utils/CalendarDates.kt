package org.zennevex.compose.utils

import io.wojciechosak.calendar.config.MonthYear
import io.wojciechosak.calendar.utils.today
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

/** Days in the month: the day before the first of the next month. */
fun getLengthOfMonth(monthYear: MonthYear): Int =
    monthYear.plusMonths(1).firstDay().minus(1, DateTimeUnit.DAY).day

/** The weekday's Chinese numeral from its ISO number: 1 gives "一", 6 "六", 7 "日". */
fun Int.toChineseWeekCapital(): String =
    listOf("一", "二", "三", "四", "五", "六", "日").getOrElse(this - 1) { "" }

/** Whether this is today's date in the device's time zone. */
fun LocalDate.isToday(): Boolean = this == LocalDate.today()
