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
    // The second distinctUntilChanged makes only a false-to-true crossing write, so the target is
    // raised once per crossing rather than on every larger value.
    snapshotFlow { source.value }
        .distinctUntilChanged()
        .map { value -> value > NoteListScreen.readDpState(target) }
        .distinctUntilChanged()
        .collect { exceeded ->
            if (exceeded) {
                // Reads source again instead of the mapped flag, so the target takes the source's
                // latest value.
                NoteListScreen.writeDpState(target, source.value)
            }
        }
}
