/*
 * Watches the scroll offset as a snapshot flow, drops repeated values and passes each new offset
 * to ScrollFractionCollector, which derives the fraction; collecting suspends until the caller is
 * cancelled.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ScrollFractionSync(
    private val scrollState: ScrollState,
    private val scrollFraction: MutableFloatState,
) {
    suspend operator fun invoke() {
        snapshotFlow { getScrollOffset(scrollState) }
            .distinctUntilChanged()
            .collect(ScrollFractionCollector(scrollState, scrollFraction))
    }

    private fun getScrollOffset(state: ScrollState): Int = state.value
}
