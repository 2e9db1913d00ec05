/*
 * Turns vertical pre-scroll into a collapse fraction: offsetState accumulates pixels, the total is
 * divided by threshold, and the clamped ratio reaches fractionState via HomeScreen.writeHeight.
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

class HomeNestedScrollConnection(
    private val offsetState: MutableFloatState,
    private val density: Density,
    private val threshold: Dp,
    private val fractionState: MutableFloatState
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // A negative available.y raises the offset, which is never clamped and may drop below
        // zero.
        offsetState.floatValue -= available.y
        val offset = with(density) { offsetState.floatValue.toDp() }
        // Fraction of the threshold scrolled so far, clamped to [0, 1]
        val rawRatio = if (offset <= 0.dp) {
            0f
        } else {
            // Example: at density 2, a threshold of 100dp is 200px, so an offset of 50px gives 50
            // / 200 = 0.25.
            with(density) { offset.toPx() }
                .absoluteValue / with(density) { threshold.toPx() }.absoluteValue
        }
        val target = if (rawRatio > 1f) 1f else rawRatio
        HomeScreen.writeHeight(fractionState, target)
        // Returns zero so the child still receives the full scroll.
        return Offset.Zero
    }
}
