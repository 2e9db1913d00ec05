/*
 * Writes the target into the state; when the value drops to zero outside editing with a node
 * selected, it first waits half a second and may clear the selection.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

private suspend fun settleAnimationInput(
    target: Float,
    model: NoteListViewModel,
    state: MutableState<Float>,
    editing: MutableState<Boolean>,
) {
    if (
        target == 0f &&
        NoteListScreen.readFloatState(state) > target &&
        !NoteListScreen.isEditing(editing) &&
        model.selectedNodeIndex.value >= 0
    ) {
        delay(500)
        // Editing is checked again because it may have started during the delay, in which case the
        // selection is kept.
        if (!NoteListScreen.isEditing(editing) && target == 0f) {
            model.selectedNodeIndex.value = -1
        }
    }
    NoteListScreen.writeFloatState(state, target)
}
