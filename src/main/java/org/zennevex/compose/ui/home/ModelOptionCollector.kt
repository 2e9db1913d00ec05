package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ModelOptionCollector(private val selected: MutableState<Boolean>) : FlowCollector<Boolean> {
    /**
     * Writes each emitted flag into the Compose state without comparing it to the current value.
     */
    override suspend fun emit(value: Boolean) {
        setSelected(selected, value)
    }
}
