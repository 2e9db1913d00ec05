/*
 * Mirrors flagState into targetState: run suspends while collecting snapshot changes of the flag,
 * skips repeated values, and writes each new value through StoreFlagCollector.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Copies one boolean state into another whenever it changes.
 */
internal class FlagSyncTask(
    private val flagState: MutableState<Boolean>,
    private val targetState: MutableState<Boolean>
) {
    suspend fun run() {
        snapshotFlow { flagState.value }
            .distinctUntilChanged()
            .collect(StoreFlagCollector(targetState))
    }
}
