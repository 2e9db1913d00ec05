// Stand-in for the calendar library io.wojciechosak.calendar, which Maven Central does not serve:
// one month drawn as a grid of weeks.
package io.wojciechosak.calendar.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.wojciechosak.calendar.animation.CalendarAnimator
import io.wojciechosak.calendar.config.CalendarConfig
import io.wojciechosak.calendar.config.DayState
import io.wojciechosak.calendar.config.MonthYear
import io.wojciechosak.calendar.config.SelectionMode
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.Month
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus

/** The animator of the paged calendar a month is shown in, if any. */
val LocalCalendarAnimator = compositionLocalOf<CalendarAnimator?> { null }

/**
 * The days of [monthYear] in rows of seven, starting on the config's first day of the week.
 * Cells outside the month are empty unless the config shows adjacent months. A click on an
 * enabled day reports the selection of [selectionMode] to [onDayClick].
 */
@Composable
fun CalendarView(
    state: MutableState<CalendarConfig>,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    isDateSelected: (LocalDate) -> Boolean = { false },
    dayContent: @Composable (DayState) -> Unit,
    monthContent: (@Composable (Month, Int, CalendarAnimator) -> Unit)? = null,
    weekdayLabel: @Composable (DayOfWeek) -> Unit = {},
    monthYear: MutableState<MonthYear>,
    selectionMode: SelectionMode = SelectionMode.Single,
    onDayClick: (List<LocalDate>) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val config = state.value
    val month = monthYear.value
    val selection = remember { mutableStateListOf<LocalDate>() }
    val animator = LocalCalendarAnimator.current
    val weekStart = Math.floorMod(config.firstDayOfWeek, 7)

    Column(modifier = modifier, verticalArrangement = verticalArrangement) {
        if (config.showHeader && monthContent != null && animator != null) {
            monthContent(month.month, month.year, animator)
        }
        if (config.showWeekdays) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = horizontalArrangement) {
                for (i in 0 until 7) {
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        weekdayLabel(DayOfWeek((weekStart + i) % 7 + 1))
                    }
                }
            }
        }
        for (week in weeksOf(month, weekStart)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = horizontalArrangement) {
                for (date in week) {
                    val inMonth = date.month == month.month && date.year == month.year
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        if (inMonth || config.showAdjacentMonths) {
                            val enabled = !config.disableDaysOutsideRange ||
                                (date >= config.minDate && date <= config.maxDate)
                            val dayState = DayState(
                                date = date,
                                isToday = date == config.today,
                                isActiveDay = isDateSelected(date),
                                isForPreviousMonth = !inMonth && date < month.firstDay(),
                                isForNextMonth = !inMonth && date > month.firstDay(),
                                enabled = enabled,
                            )
                            Box(
                                modifier = Modifier.clickable(
                                    enabled = enabled && !config.lockSelection,
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    onDayClick(select(selectionMode, selection, date))
                                },
                                contentAlignment = Alignment.Center
                            ) {
                                dayContent(dayState)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The weeks showing [month]: from the week day [weekStart] (0 = Monday) on or before its first. */
internal fun weeksOf(month: MonthYear, weekStart: Int): List<List<LocalDate>> {
    val first = month.firstDay()
    val lead = Math.floorMod(first.dayOfWeek.isoDayNumber - 1 - weekStart, 7)
    var day = first.minus(lead, DateTimeUnit.DAY)
    val next = month.plusMonths(1).firstDay()
    val weeks = mutableListOf<List<LocalDate>>()
    while (day < next) {
        val week = (0 until 7).map { day.plus(it, DateTimeUnit.DAY) }
        weeks.add(week)
        day = day.plus(7, DateTimeUnit.DAY)
    }
    return weeks
}

/** The selection after a click on [date]. */
private fun select(mode: SelectionMode, selection: MutableList<LocalDate>, date: LocalDate): List<LocalDate> {
    when (mode) {
        is SelectionMode.Single -> {
            selection.clear()
            selection.add(date)
        }
        is SelectionMode.Multiply -> {
            if (!selection.remove(date)) {
                selection.add(date)
                while (selection.size > mode.bufferSize) selection.removeAt(0)
            }
        }
        is SelectionMode.Range -> {
            if (selection.size != 1) {
                selection.clear()
                selection.add(date)
            } else {
                val start = minOf(selection[0], date)
                val end = maxOf(selection[0], date)
                selection.clear()
                var d = start
                while (d <= end) {
                    selection.add(d)
                    d = d.plus(1, DateTimeUnit.DAY)
                }
            }
        }
    }
    return selection.toList()
}
