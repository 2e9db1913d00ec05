/*
 * Animates the list so it scrolls to the model's selected node index, read once when the task
 * runs.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.lazy.LazyListState
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

class ScrollToSelectedNodeTask(
    private val state: LazyListState,
    private val model: MoocMarqueeModel,
) {
    suspend operator fun invoke() {
        state.animateScrollToItem(model.selectedNodeIndex.value)
    }
}
