/*
 * Collects scroll offsets and keeps the previous one in lastOffset, so a drop to zero can be
 * detected.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel

internal class ShowingIndexCollector(
    private val lastOffset: MutableState<Float>,
    private val model: MoocSearchViewModel,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // 从下方滚动到顶部，Y偏移为0
        if (value == 0f && lastOffset.value > value) {
            // 回到顶部时清除 showingIndex
            model.isShowingIndex.value = -1
        }
        // Updated after the check, so in a 120-then-0 sequence, 0 is compared against 120.
        lastOffset.value = value
    }
}
