// Stand-in for the calendar library io.wojciechosak.calendar, which Maven Central does not serve:
// date helpers.
package io.wojciechosak.calendar.utils

import io.wojciechosak.calendar.config.MonthYear
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/** Today in the device's time zone. */
@OptIn(ExperimentalTime::class)
fun LocalDate.Companion.today(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

fun LocalDate.toMonthYear(): MonthYear = MonthYear(month, year)
