/*
 * Writes every received boolean to the given state through HomeScreen.writeFlag, with no filtering
 * of its own.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ModelOptionFlagCollector(
    private val state: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        HomeScreen.writeFlag(state, value)
    }
}
