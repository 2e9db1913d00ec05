package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// Whenever the source grows past the target, the target is raised to the source's current value.
private suspend fun syncSnapshotAnimationInput(
    source: MutableState<Dp>,
    target: MutableState<Dp>,
) {
    // The second distinctUntilChanged drops only repeats of the same exceeding value, so every
    // larger value raises the target again.
    snapshotFlow { source.value }
        .distinctUntilChanged()
        .map { value -> if (value > NoteListScreen.readDpState(target)) value else null }
        .distinctUntilChanged()
        .collect { exceeded ->
            if (exceeded != null) {
                // Reads source again instead of the mapped flag, so the target takes the source's
                // latest value.
                NoteListScreen.writeDpState(target, source.value)
            }
        }
}
