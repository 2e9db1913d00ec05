/*
 * Flow collector that writes each emitted Dp into a Compose MutableState, so the UI recomposes
 * with the latest value.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

class DpStateCollector(
    private val state: MutableState<Dp>
): FlowCollector<Dp> {

    override suspend fun emit(value: Dp) {
        updateState(value.value)
    }

    private suspend fun updateState(value: Float) {
        // The raw float is turned back into dp, so the stored value equals the emitted one.
        state.value = value.dp
    }
}
