/*
 * Works out the pager indicator width in dp from the current page's indicator size and, while a
 * scroll is under way, the size of the neighbouring page, then writes the result into indicatorDp.
 */
package org.zennevex.compose.ui.view.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.lt.compose_views.pager_indicator.PagerIndicatorScope
import kotlin.math.abs

// Interpolates the indicator width between the current page and the page being scrolled towards.
suspend fun updateIndicatorSize(
    density: Density,
    scope: PagerIndicatorScope,
    pageIndex: State<Int>,
    offset: State<Float>,
    indicatorDp: MutableState<Dp>,
) {
    val indicatorCurrentSize = scope.indicatorsInfo.getIndicatorSize(pageIndex.value)
    // A zero offset means the pager is at rest, so the current page's size is used as is.
    val dp = if (offset.value == 0f) {
        with(density) { indicatorCurrentSize.toDp() }
    } else {
        // The sign of the offset chooses the neighbour: positive means the next page, negative the
        // previous one.
        val preSize = scope.indicatorsInfo.getIndicatorSize(
            pageIndex.value + if (offset.value > 0) 1 else -1
        )
        // abs makes the weighting the same in both scroll directions.
        val nowSize=
        abs(offset.value).getPercentageValue(
            indicatorCurrentSize.toFloat(), preSize.toFloat()
        )
        with(density) { nowSize.toDp() }
    }
    indicatorDp.value = dp
}
