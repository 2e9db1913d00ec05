// Stand-in for the calendar library io.wojciechosak.calendar, which Maven Central does not serve:
// months side by side in a pager.
package io.wojciechosak.calendar.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.wojciechosak.calendar.animation.CalendarAnimator
import io.wojciechosak.calendar.config.CalendarConfig
import io.wojciechosak.calendar.utils.toMonthYear
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.datetime.LocalDate
import kotlinx.datetime.Month

/**
 * One page a month, page 0 being the month of [startDate], as many as the config's range holds;
 * it opens on the config's month. The month shown is written back to the config's monthYear.
 * [content] draws page `index`; the month header it is handed draws [monthHeader] with this
 * pager's animator.
 */
@Composable
fun HorizontalCalendarView(
    startDate: LocalDate,
    state: MutableState<CalendarConfig>,
    modifier: Modifier = Modifier,
    monthHeader: @Composable (Month, Int, CalendarAnimator) -> Unit = { _, _, _ -> },
    content: @Composable (index: Int, configState: MutableState<CalendarConfig>, monthContent: @Composable (Month, Int, CalendarAnimator) -> Unit) -> Unit,
) {
    val startMonth = remember(startDate) { startDate.toMonthYear() }
    val pageCount = state.value.monthCount.coerceAtLeast(1)
    val pagerState = rememberPagerState(
        initialPage = startMonth.monthsUntil(state.value.monthYear).coerceIn(0, pageCount - 1)
    ) { pageCount }
    val animator = remember(pagerState, startMonth) { CalendarAnimator(startMonth, pagerState) }

    LaunchedEffect(pagerState, startMonth) {
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { page ->
                val shown = startMonth.plusMonths(page)
                if (state.value.monthYear != shown) state.value = state.value.copy(monthYear = shown)
            }
    }

    CompositionLocalProvider(LocalCalendarAnimator provides animator) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            verticalAlignment = Alignment.Top,
        ) { page ->
            Column {
                content(page, state, monthHeader)
            }
        }
    }
}
