/*
 * Maps each emitted Rect to a Dp offset and forwards it to a downstream Dp collector.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

class RectToDpCollector(
    private val collector: FlowCollector<Dp>,
    private val topOffset: Float,
    private val density: Density
): FlowCollector<Rect> {

    override suspend fun emit(value: Rect) {
        // The bottom is converted from pixels using density, but topOffset is used as dp directly;
        // for example, topOffset 300 and bottom 400 px at density 2 give 300 - 58 - 200 = 42 dp.
        val adjusted = (topOffset.dp - 58.dp) - with(density) { value.bottom.toDp() }
        collector.emit(adjusted)
    }
}
