// Stand-in for the calendar library io.wojciechosak.calendar, which Maven Central does not serve:
// what a day cell is drawn from.
package io.wojciechosak.calendar.config

import kotlinx.datetime.LocalDate

data class DayState(
    val date: LocalDate,
    val isToday: Boolean,
    /** Selected, or marked in the config. */
    val isActiveDay: Boolean,
    val isForPreviousMonth: Boolean = false,
    val isForNextMonth: Boolean = false,
    val enabled: Boolean = true,
)
