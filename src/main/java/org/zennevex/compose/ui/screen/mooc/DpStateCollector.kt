/*
 * A flow collector that writes each Dp it receives into a Compose MutableState, replacing the
 * previous value.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector

internal class DpStateCollector(
    private val state: MutableState<Dp>,
) : FlowCollector<Dp> {
    override suspend fun emit(value: Dp) {
        state.value = value
    }
}
