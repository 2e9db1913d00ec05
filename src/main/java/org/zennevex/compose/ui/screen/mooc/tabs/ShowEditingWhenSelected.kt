package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

internal suspend fun showEditingWhenSelected(
    noteListViewModel: NoteListViewModel,
    isEditState: MutableState<Boolean>,
) {
    // Reacts only when the selection switches between none and some note, not when moving from one
    // note to another.
    snapshotFlow { noteListViewModel.selectedNodeIndex.value }
        .distinctUntilChanged()
        .map { it >= 0 }
        .distinctUntilChanged()
        .collect { selected ->
            if (selected) {
                withContext(uoocDispatchers.io) {
                    // Editing turns on 300 ms after a note is selected if a note is still selected,
                    // and it is never turned off here when the selection clears.
                    delay(300L)
                    if (noteListViewModel.selectedNodeIndex.value >= 0) isEditState.value = true
                }
            }
        }
}
