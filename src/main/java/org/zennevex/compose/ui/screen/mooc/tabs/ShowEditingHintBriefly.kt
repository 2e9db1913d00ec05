/*
 * Shows the editing hint for half a second, but only when no note is selected and editing is off.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

internal suspend fun showEditingHintBriefly(
    noteListViewModel: NoteListViewModel,
    editHintVisible: MutableState<Boolean>,
    isEditState: MutableState<Boolean>,
) {
    if (isEditState.value || noteListViewModel.selectedNodeIndex.value >= 0) {
        return
    }

    editHintVisible.value = true
    delay(500L)
    // The conditions are checked again after the delay, so the hint stays visible if editing began
    // or a note was selected meanwhile.
    if (!isEditState.value && noteListViewModel.selectedNodeIndex.value < 0) {
        editHintVisible.value = false
    }
}
