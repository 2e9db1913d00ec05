/*
 * A flow collector that writes true into a Boolean state on each true it receives. It ignores
 * false, so it never resets the state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class SetStateOnTrueCollector(
    private val state: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            state.value = true
        }
    }
}
