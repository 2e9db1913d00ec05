/*
 * Receives mapped selection positions and stores each one in the shared selectedIndex state. It
 * scrolls the grid only for values of zero or more, so a -1 (tag not in typeList) is stored
 * without scrolling.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToSelectedCollector(
    private val selectedIndex: MutableState<Int>,
    private val gridState: LazyGridState
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        selectedIndex.value = value
        if (value >= 0) {
            gridState.scrollToItem(value)
        }
    }
}
