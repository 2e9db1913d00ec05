/*
 * Sets the shared flag true for each count above zero and false for zero or below.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class HasResultsCollector(
    private val state: MutableState<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        state.value = value > 0
    }
}
