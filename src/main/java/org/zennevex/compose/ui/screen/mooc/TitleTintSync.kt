/*
 * Observes the shared scroll fraction state, read through MoocIndexScreen, skips unchanged values
 * and passes each new fraction to TitleTintCollector, which recolours the title; collecting
 * suspends until cancelled.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

internal class TitleTintSync(
    private val scrollFraction: MutableFloatState,
    private val model: MoocIndexViewModel,
) {
    suspend operator fun invoke() {
        snapshotFlow { getScrollFraction(scrollFraction) }
            .distinctUntilChanged()
            .collect(TitleTintCollector(model))
    }

    private fun getScrollFraction(state: MutableFloatState): Float = MoocIndexScreen.getScrollFraction(state)
}
