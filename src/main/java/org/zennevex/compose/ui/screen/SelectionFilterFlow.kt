/*
 * Adds an extension that wraps an Int flow so its collectors receive only the positive values, so
 * the source 0, 5, -2 yields just 5.
 */
package org.zennevex.compose.ui.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private fun Flow<Int>.selectionAsFlow(): Flow<Int> {
    return SelectionFilterFlow(this)
}

private class SelectionFilterFlow(
    private val source: Flow<Int>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SelectionFilterCollector(collector))
    }
}
