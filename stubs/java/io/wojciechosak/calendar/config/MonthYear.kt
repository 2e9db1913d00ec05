// Stand-in for the calendar library io.wojciechosak.calendar, which Maven Central does not serve:
// a month of a year.
package io.wojciechosak.calendar.config

import kotlinx.datetime.LocalDate
import kotlinx.datetime.Month
import kotlinx.datetime.number

data class MonthYear(val month: Month, val year: Int) {
    /** The first day of this month. */
    fun firstDay(): LocalDate = LocalDate(year, month.number, 1)

    /** Months from this one to [other] (negative when [other] is earlier). */
    fun monthsUntil(other: MonthYear): Int = (other.year - year) * 12 + (other.month.number - month.number)

    /** The month [count] months after this one. */
    fun plusMonths(count: Int): MonthYear {
        val index = year * 12 + (month.number - 1) + count
        return MonthYear(Month(Math.floorMod(index, 12) + 1), Math.floorDiv(index, 12))
    }
}
