/*
 * Keeps the menu grid in step with the selection. A snapshot flow reads the active variant's
 * selectedIdx and drops repeats. SelectedIndexFlow maps each value to a grid position, and
 * ScrollToSelectedCollector stores it and scrolls to it. run stays suspended for as long as the
 * selection is observed, so it needs a coroutine that the caller cancels.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.mooc.ClassifySelected

private class SelectedIndexEffect(
    private val selected: ClassifySelected,
    private val selectedIndex: MutableState<Int>,
    private val gridState: LazyGridState
) {

    suspend fun run() {
        val source = snapshotFlow { selected.selectedIndexValue() }
            .distinctUntilChanged()
        SelectedIndexFlow(source, selected)
            .collect(
                ScrollToSelectedCollector(
                    selectedIndex,
                    gridState
                )
            )
    }

    /**
     * The result is Any? because Category and College hold Int positions, while CollegeTag holds a
     * tag string.
     */
    private fun ClassifySelected.selectedIndexValue(): Any? = when (this) {
        is ClassifySelected.Category -> selectedIdx.value
        is ClassifySelected.College -> selectedIdx.value
        is ClassifySelected.CollegeTag -> selectedIdx.value
    }
}
