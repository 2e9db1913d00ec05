/*
 * Watches the expanded flag through a snapshot flow and forwards each distinct value to an
 * EnabledCollector, which is also given the field index, enabled and item index states.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

private class EnabledWatcher(
    private val expandedState: MutableState<Boolean>,
    private val fieldIndexState: MutableState<Int>,
    private val enabledState: MutableState<Boolean>,
    private val itemIndexState: MutableState<Int>
) {
    /**
     * Collecting a snapshot flow suspends until the calling coroutine is cancelled.
     */
    suspend fun collectEnabledChanges() {
        snapshotFlow { expandedState.value }
            .distinctUntilChanged()
            .collect(EnabledCollector(fieldIndexState, enabledState, itemIndexState))
    }
}
