/*
 * Builds a vertical wheel picker from a LazyColumn with a snapping fling. Padding of rows / 2 item
 * heights above and below lets the first and last items reach the middle row. snappedIndex is
 * derived from the scroll position; it sets which row is fully opaque and is passed to content and
 * onScrollFinished. One effect scrolls to startIndex, and another waits for scrolling to stop and
 * lets onScrollFinished ask for a correction.
 */
package org.zennevex.compose.ui.view.wheel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * selectorProperties reads theme colours for its defaults, so it must be called during
 * composition.
 */
object WheelPickerDefaults {
    /**
     * The frame drawn behind the centre row; [enabled] false draws none.
     */
    @Composable
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(16.dp),
        color: Color = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f),
        border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
    ): SelectorProperties = DefaultSelectorProperties(
        enabled = enabled,
        shape = shape,
        color = color,
        border = border,
    )
}

/**
 * 滚轮选择器：[count] 行，每次显示 [rowCount] 行，停下时中间一行为选中项。
 *
 * @param startIndex 初始选中项
 * @param onScrollFinished 滚动停下时以选中项调用；返回另一个 index 则滚到那一项，返回 null 不动
 * @param content 画第 index 行，snappedIndex 为当前选中项
 */
@OptIn(ExperimentalSnapperApi::class, dev.chrisbanes.snapper.ExperimentalSnapperApi::class)
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    state: LazyListState = rememberLazyListState(startIndex),
    count: Int,
    rowCount: Int,
    size: DpSize = DpSize(128.dp, 128.dp),
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onScrollFinished: (snappedIndex: Int) -> Int? = { null },
    content: @Composable (snappedIndex: Int, index: Int) -> Unit,
) {
    // A rowCount of zero or less is treated as 1, so the height division is safe. With a height of
    // 128dp and 3 rows, each row is about 42.7dp and the padding is one row.
    val rows = rowCount.coerceAtLeast(1)
    val itemHeight = size.height / rows
    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    // The stop-watching effect is keyed only on state. These holders let it see the latest
    // callback and count without restarting.
    val finished by rememberUpdatedState(onScrollFinished)
    val lastIndex by rememberUpdatedState(count - 1)

    // With rows / 2 empty rows of padding above and below, the first visible item is the one in
    // the middle row, unless it has scrolled more than half a row out.
    val snappedIndex by remember(state, itemHeightPx) {
        derivedStateOf {
            // With itemHeightPx 100, first index 4 and offset 60, the result is 5; with offset 40
            // it is 4. The result is clamped to the last item, or to 0 when the list is empty.
            val extra = if (state.firstVisibleItemScrollOffset > itemHeightPx / 2) 1 else 0
            (state.firstVisibleItemIndex + extra).coerceAtMost((state.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
        }
    }

    // This runs again when count changes but not when startIndex alone changes. An out-of-range
    // startIndex is ignored.
    LaunchedEffect(state, count) {
        if (startIndex in 0 until count && state.firstVisibleItemIndex != startIndex) {
            state.scrollToItem(startIndex)
        }
    }

    LaunchedEffect(state) {
        // drop(1) skips the first value, which is false before any scroll, so only a change from
        // scrolling to stopped reaches collect.
        snapshotFlow { state.isScrollInProgress }
            .distinctUntilChanged()
            .drop(1)
            .filter { !it }
            .collect {
                // An empty wheel never calls onScrollFinished.
                if (lastIndex < 0) return@collect
                val index = snappedIndex.coerceIn(0, lastIndex)
                val target = finished(index)
                // A target outside 0..lastIndex, or one already first visible, is ignored. The
                // correction scroll stops in turn and calls onScrollFinished again, so returning
                // null or the same index ends the loop.
                if (target != null && target in 0..lastIndex && target != state.firstVisibleItemIndex) {
                    state.animateScrollToItem(target)
                }
            }
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The selector is composed before the list, so it sits behind the rows at the Box centre.
        if (selectorProperties.enabled().value) {
            Surface(
                modifier = Modifier.size(size.width, itemHeight),
                shape = selectorProperties.shape().value,
                color = selectorProperties.color().value,
                border = selectorProperties.border().value,
            ) {}
        }
        LazyColumn(
            modifier = Modifier
                .height(size.height)
                .width(size.width),
            state = state,
            contentPadding = PaddingValues(vertical = itemHeight * (rows / 2)),
            flingBehavior = rememberSnapperFlingBehavior(state),
        ) {
            // Every row has the same fixed height, which the snapped-index arithmetic relies on.
            items(count) { index ->
                Box(
                    modifier = Modifier
                        .height(itemHeight)
                        .width(size.width)
                        .alpha(if (index == snappedIndex) 1f else 0.6f),
                    contentAlignment = Alignment.Center,
                ) {
                    content(snappedIndex, index)
                }
            }
        }
    }
}
