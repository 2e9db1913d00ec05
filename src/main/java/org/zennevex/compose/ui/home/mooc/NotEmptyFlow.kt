/*
 * Maps each list from the source flow to whether it has any elements. It emits one Boolean per
 * list and does no deduplication of its own.
 */
package org.zennevex.compose.ui.home.mooc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotEmptyFlow(
    private val source: Flow<List<*>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            Collector(collector = collector),
        )
    }

    private class Collector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            collector.emit(value.isNotEmpty())
        }
    }
}
