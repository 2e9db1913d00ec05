/*
 * Watches the Dp state and turns editing off each time it reaches zero while editing is on and the
 * model has no selected node.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

private suspend fun syncScrollAnimationInput(
    source: MutableState<Dp>,
    model: NoteListViewModel,
    editing: MutableState<Boolean>,
) {
    // distinctUntilChanged drops repeated values, so a value that stays at zero runs the check
    // only once until it changes.
    snapshotFlow { source.value }
        .distinctUntilChanged()
        .collect { value ->
            if (value.value == 0f &&
                NoteListScreen.isEditing(editing) &&
                model.selectedNodeIndex.value < 0
            ) {
                NoteListScreen.writeBooleanState(editing, false)
            }
        }
}
