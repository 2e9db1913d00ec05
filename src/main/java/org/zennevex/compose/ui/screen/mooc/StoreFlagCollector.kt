package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies incoming boolean values into the target mutable state.
 */
internal class StoreFlagCollector(
    private val state: MutableState<Boolean>
) : FlowCollector<Boolean> {
    /**
     * Every emitted value is written, including repeats; deduplication is left to the upstream
     * flow.
     */
    override suspend fun emit(value: Boolean) {
        state.value = value
    }
}
