/*
 * Maps the scroll fraction to title colours: at 0 the tint is white and the title transparent, at
 * 1 both are black, and at 0.5 each lies halfway between its two ends.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

internal class TitleTintCollector(
    private val model: MoocIndexViewModel,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        updateTitleTints(value)
    }

    private fun updateTitleTints(fraction: Float) {
        model.tintAlpha.value = lerp(Color.White, Color.Black, fraction)
        model.titleAlpha.value = lerp(Color.Transparent, Color.Black, fraction)
    }
}
