/*
 * Presents a list flow as a flow of its sizes, subscribing to the source again on each collect.
 */
package org.zennevex.compose.ui.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultsSizeFlow(
    private val source: Flow<List<Any?>>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SearchResultsSizeCollector(collector))
    }
}
