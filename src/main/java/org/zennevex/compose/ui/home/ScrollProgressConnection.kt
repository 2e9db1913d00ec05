/*
 * A nested-scroll connection that adds up vertical scroll in offsetState and turns it into a 0 to
 * 1 progress in progressState.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue

/**
 * 滚动进度联动
 * 计算列表滚动偏移对应的进度值
 */
class ScrollProgressConnection(
    val offsetState: MutableFloatState,
    val density: Density,
    val threshold: Dp,
    val progressState: MutableFloatState,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Subtracting y means an upward drag, which has a negative y, grows the offset.
        offsetState.floatValue -= available.y
        val offsetDp = with(density) { offsetState.floatValue.toDp() }
        val progressValue = if (offsetDp <= 0.dp) {
            0f
        } else {
            // For example, a 100dp threshold gives 0.5 at 50dp and 1.5 at 150dp, which is capped
            // to 1.
            val progress =
                with(density) { offsetDp.toPx().absoluteValue / threshold.toPx().absoluteValue }
            if (progress > 1) 1f else progress
        }
        StudyScreen.writeFloatState(progressState, progressValue)
        // Nothing is consumed, so the child list still scrolls normally.
        return Offset.Zero
    }
}
