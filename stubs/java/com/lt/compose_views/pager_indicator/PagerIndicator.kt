// Stand-in for the pager indicator of the ComposeViews library (com.lt.compose_views), which Maven
// Central does not serve: a row (or column) of items with the selected-item indicator laid over
// the selected item, following the pager's offset.
package com.lt.compose_views.pager_indicator

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlin.math.roundToInt

/** Where the items lie, measured in px along the orientation. */
class IndicatorsInfo internal constructor(
    private val orientation: Orientation,
    private val positions: Map<Int, Int>,
    private val sizes: Map<Int, IntSize>,
) {
    /** The size of item [index] along the orientation (0 while not laid out or out of range). */
    fun getIndicatorSize(index: Int): Int {
        val size = sizes[index] ?: return 0
        return if (orientation == Orientation.Horizontal) size.width else size.height
    }

    /** The start of item [index] along the orientation. */
    fun getIndicatorOffset(index: Int): Int = positions[index] ?: 0

    internal fun crossSize(index: Int): Int {
        val size = sizes[index] ?: return 0
        return if (orientation == Orientation.Horizontal) size.height else size.width
    }
}

/** What the selected-item indicator knows: the items' sizes and places. */
class PagerIndicatorScope internal constructor(val indicatorsInfo: IndicatorsInfo)

@Composable
fun PagerIndicator(
    size: Int,
    offsetPercentWithSelectFlow: Flow<Float>,
    selectIndexFlow: Flow<Int>,
    indicatorItem: @Composable (index: Int) -> Unit,
    selectIndicatorItem: @Composable PagerIndicatorScope.() -> Unit,
    modifier: Modifier = Modifier,
    margin: Dp = 0.dp,
    orientation: Orientation = Orientation.Horizontal,
    userCanScroll: Boolean = true,
) {
    val positions = remember { mutableStateMapOf<Int, Int>() }
    val sizes = remember { mutableStateMapOf<Int, IntSize>() }
    val offset = offsetPercentWithSelectFlow.collectAsState(0f)
    val selected = selectIndexFlow.collectAsState(0)
    val info = IndicatorsInfo(orientation, positions, sizes)
    val scroll = rememberScrollState()
    val density = LocalDensity.current
    val scrollModifier = if (orientation == Orientation.Horizontal) {
        modifier.horizontalScroll(scroll, enabled = userCanScroll)
    } else {
        modifier.verticalScroll(scroll, enabled = userCanScroll)
    }
    Box(scrollModifier) {
        val itemModifier = { index: Int ->
            Modifier.onGloballyPositioned {
                val p = it.positionInParent()
                positions[index] = (if (orientation == Orientation.Horizontal) p.x else p.y).roundToInt()
                sizes[index] = it.size
            }
        }
        if (orientation == Orientation.Horizontal) {
            Row(horizontalArrangement = Arrangement.spacedBy(margin)) {
                for (i in 0 until size) Box(itemModifier(i)) { indicatorItem(i) }
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(margin)) {
                for (i in 0 until size) Box(itemModifier(i)) { indicatorItem(i) }
            }
        }
        if (size > 0) {
            // The indicator moves between the selected item and its neighbour by the pager offset.
            val index = selected.value.coerceIn(0, size - 1)
            val fraction = offset.value
            val next = (index + if (fraction > 0f) 1 else -1).coerceIn(0, size - 1)
            val f = kotlin.math.abs(fraction)
            val start = info.getIndicatorOffset(index) + (info.getIndicatorOffset(next) - info.getIndicatorOffset(index)) * f
            val length = info.getIndicatorSize(index) + (info.getIndicatorSize(next) - info.getIndicatorSize(index)) * f
            val cross = info.crossSize(index)
            with(density) {
                val boxModifier = if (orientation == Orientation.Horizontal) {
                    Modifier.offset { IntOffset(start.roundToInt(), 0) }.size(length.toDp(), cross.toDp())
                } else {
                    Modifier.offset { IntOffset(0, start.roundToInt()) }.size(cross.toDp(), length.toDp())
                }
                Box(boxModifier) { PagerIndicatorScope(info).selectIndicatorItem() }
            }
        }
    }
}
