package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel

/**
 * Follows the scroll offset and resets the showing index of [MoocSearchViewModel]
 * when the list is scrolled back to the top.
 */
internal class ScrollOffsetSync(
    private val offset: State<Float>,
    private val lastOffset: MutableState<Float>,
    private val model: MoocSearchViewModel,
) {

    suspend fun collect() {
        snapshotFlow { offset.value }
            .distinctUntilChanged()
            .collect(ShowingIndexCollector(lastOffset, model))
    }
}
