package org.zennevex.compose.ui.screen

import kotlinx.coroutines.flow.FlowCollector

internal class SelectionFilterCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero and negative values are dropped, never forwarded, so downstream collectors only
        // ever see positive ids.
        if (value > 0) {
            collector.emit(value)
        }
    }
}
