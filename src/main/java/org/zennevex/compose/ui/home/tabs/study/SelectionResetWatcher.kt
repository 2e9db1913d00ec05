/*
 * Suspends and collects snapshot changes of progress, and sets classifySelectedIndex to -1 each
 * time the value becomes exactly 0f.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel

internal suspend fun watchSelectionReset(
    progress: State<Float>,
    model: StudyMoocViewModel,
) {
    // Because of distinctUntilChanged, a value that stays at 0f resets only once until it changes
    // and returns.
    snapshotFlow { progress.value }
        .distinctUntilChanged()
        .collect { collapsed ->
            if (collapsed == 0f) {
                model.classifySelectedIndex.value = -1
            }
        }
}
