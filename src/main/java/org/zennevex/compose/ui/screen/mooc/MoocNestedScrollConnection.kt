package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MoocNestedScrollConnection(
    private val state: ScrollState,
    private val scope: CoroutineScope,
) : NestedScrollConnection {

    var moved = 0f

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val delta = available.y
        val isCollapsing = delta < 0
        val isExpanding = delta > 0
        return when {
            // While the header can still collapse, the whole drag is consumed and fed to the outer
            // ScrollState, so the inner list does not move.
            isCollapsing && state.value < state.maxValue -> {
                scope.launch {
                    state.scrollBy(-delta)
                }
                Offset(0f, delta)
            }

            // Expanding is only taken over while moved is zero, so once the inner content has been
            // scrolled the outer header stays put.
            isExpanding && state.value > 0 && moved == 0f -> {
                scope.launch {
                    state.scrollBy(-delta)
                }
                Offset(0f, delta)
            }

            else -> {
                // Deltas the outer state does not consume are summed here; moved is kept at or below
                // zero, so a later drag back by at least the same amount returns it to zero.
                moved = (moved + delta).coerceAtMost(0f)
                Offset.Zero
            }
        }
    }

}
