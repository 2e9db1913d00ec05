// Stand-in for the calendar library io.wojciechosak.calendar, which Maven Central does not serve:
// what a calendar shows and which days it allows.
package io.wojciechosak.calendar.config

import kotlinx.datetime.LocalDate

/**
 * [firstDayOfWeek] counts days after Monday (0 = Monday, 6 = Sunday). [minDate] and [maxDate]
 * bound the months a paged calendar offers; the first of them is [startDate], page 0.
 */
data class CalendarConfig(
    val today: LocalDate,
    val minDate: LocalDate,
    val maxDate: LocalDate,
    val monthYear: MonthYear,
    val firstDayOfWeek: Int = 0,
    val showAdjacentMonths: Boolean = true,
    val disableDaysOutsideRange: Boolean = true,
    val showWeekdays: Boolean = true,
    val showHeader: Boolean = true,
    val markedDays: List<LocalDate> = emptyList(),
    /** True keeps the selection as it is: day cells take no clicks. */
    val lockSelection: Boolean = false,
    val selectedDates: List<LocalDate> = emptyList(),
) {
    /** The first day of the first month offered. */
    val startDate: LocalDate
        get() = LocalDate(minDate.year, minDate.month, 1)

    /** How many months lie between [minDate] and [maxDate], both included. */
    val monthCount: Int
        get() = MonthYear(minDate.month, minDate.year).monthsUntil(MonthYear(maxDate.month, maxDate.year)) + 1
}
