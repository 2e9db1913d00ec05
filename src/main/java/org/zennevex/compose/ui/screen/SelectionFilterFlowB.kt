/*
 * Wraps an Int flow so each collect sends its values through SelectionFilterCollectorB, so the
 * source 0, 3, 0 delivers only 3.
 */
package org.zennevex.compose.ui.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private fun Flow<Int>.selectionAsFlowB(): Flow<Int> {
    return SelectionFilterFlowB(this)
}

private class SelectionFilterFlowB(
    private val source: Flow<Int>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SelectionFilterCollectorB(collector))
    }
}
