/*
 * Wraps an Int flow and routes each of its values through SelectionFilterCollector before they
 * reach the downstream collector.
 */
package org.zennevex.compose.ui.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectionFilter(
    private val flow: Flow<Int>
): Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(SelectionFilterCollector(collector))
    }
}
