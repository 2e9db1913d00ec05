/*
 * Keeps a Dp state in step with a Rect state. Rect changes are read through snapshotFlow,
 * converted to a Dp offset by RectToDpFlow, and written back through DpStateCollector. run
 * suspends until its coroutine is cancelled.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged

class TopOffsetSync(
    private val state: MutableState<Rect>,
    private val topOffset: Float,
    private val density: Density,
    private val dpState: MutableState<Dp>
) {

    suspend fun run() {
        // distinctUntilChanged drops a Rect equal to the previous one, so an unchanged value is
        // not converted again.
        val rectFlow = snapshotFlow { readRect(state) }.distinctUntilChanged()
        // Different Rects can map to the same Dp, so distinctUntilChanged on the result skips
        // redundant state writes.
        val adjusted = RectToDpFlow(rectFlow, topOffset, density)
            .distinctUntilChanged()

        adjusted.collect(DpStateCollector(dpState))
    }

    private fun readRect(state: MutableState<Rect>): Rect = state.value
}
