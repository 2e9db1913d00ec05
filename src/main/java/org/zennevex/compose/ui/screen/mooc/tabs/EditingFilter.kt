/*
 * Builds a suspend predicate that ignores its Boolean argument and is true only while isEditing
 * passes, tapped is false and a node is selected.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import org.zennevex.compose.ui.screen.mooc.tabs.NoteListScreen.Companion.isEditing
import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

internal fun editingFilter(
    tapped: MutableState<Boolean>,
    model: NoteListViewModel,
    editing: MutableState<Boolean>
): suspend (Boolean) -> Boolean {
    return {
        isEditing(editing) && !tapped.value && model.selectedNodeIndex.value >= 0
    }
}
