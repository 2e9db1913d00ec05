/*
 * Switches to edit state for a selected note, first clearing the keyboard-shown flag and both
 * stored keyboard heights.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

internal fun resetEditingState(
    noteListViewModel: NoteListViewModel,
    isKeyboardShown: MutableState<Boolean>,
    keyboardHeight: MutableState<Dp>,
    watchedKeyboardHeight: MutableState<Dp>,
    isEditState: MutableState<Boolean>,
) {
    // A negative index means no note is selected, and then nothing changes.
    if (noteListViewModel.selectedNodeIndex.value >= 0) {
        isKeyboardShown.value = false
        keyboardHeight.value = 0.dp
        watchedKeyboardHeight.value = 0.dp
        isEditState.value = true
    }
}
