/*
 * Flow collector that writes each emitted number, truncated to Int by toInt, into the Compose
 * MutableState it was given.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class IndexStateCollector(
    private val state: MutableState<Int>
) : FlowCollector<Number> {
    suspend fun updateIndex(index: Int) {
        state.value = index
    }

    override suspend fun emit(value: Number) {
        updateIndex(value.toInt())
    }
}
