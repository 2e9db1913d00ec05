// Stand-in for the calendar library io.wojciechosak.calendar, which Maven Central does not serve:
// moves a paged calendar to the month of a date.
package io.wojciechosak.calendar.animation

import androidx.compose.foundation.pager.PagerState
import io.wojciechosak.calendar.config.MonthYear
import io.wojciechosak.calendar.utils.toMonthYear
import kotlinx.datetime.LocalDate

/**
 * Page 0 of [pagerState] shows [startMonth]; a date's page is its month's distance from it.
 */
class CalendarAnimator(
    private val startMonth: MonthYear,
    private val pagerState: PagerState,
) {
    private fun pageOf(date: LocalDate): Int =
        startMonth.monthsUntil(date.toMonthYear()).coerceIn(0, (pagerState.pageCount - 1).coerceAtLeast(0))

    /** Shows the month of [date] at once. */
    suspend fun jumpToDate(date: LocalDate) {
        pagerState.scrollToPage(pageOf(date))
    }

    /** Scrolls to the month of [date]. */
    suspend fun animateTo(date: LocalDate) {
        pagerState.animateScrollToPage(pageOf(date))
    }
}
