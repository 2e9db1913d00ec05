/*
 * Resets a Dp state to 0.dp whenever the Boolean read through NoteListScreen.isEditing turns
 * false.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun resetDpWhenHidden(visible: MutableState<Boolean>, dp: MutableState<Dp>) {
    // The block re-runs when snapshot state it reads changes, and distinctUntilChanged stops
    // repeated values from reaching collect.
    snapshotFlow { NoteListScreen.isEditing(visible) }
        .distinctUntilChanged()
        .collect { visibleValue -> if (!visibleValue) dp.value = 0.dp }
}
