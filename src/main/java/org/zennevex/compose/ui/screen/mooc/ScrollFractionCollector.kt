/*
 * Turns each scroll change into a scroll fraction from 0 to 1 and stores it through
 * MoocIndexScreen.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollFractionCollector(
    private val scrollState: ScrollState,
    private val scrollFraction: MutableFloatState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateScrollFraction(value)
    }

    private fun updateScrollFraction(index: Int) {
        val maxValue = scrollState.maxValue.toFloat()
        MoocIndexScreen.setScrollFraction(
            scrollFraction,
            if (maxValue > 0f) {
                scrollState.value / maxValue
            } else {
                0f
            },
        )
    }
}
