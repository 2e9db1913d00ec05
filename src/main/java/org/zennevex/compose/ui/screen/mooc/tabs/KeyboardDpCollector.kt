/*
 * Writes each Dp that a flow emits into the held state, so that state stays current during
 * collection.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector

internal class KeyboardDpCollector(
    private val state: MutableState<Dp>,
) : FlowCollector<Dp> {
    override suspend fun emit(value: Dp) {
        state.value = value
    }
}
