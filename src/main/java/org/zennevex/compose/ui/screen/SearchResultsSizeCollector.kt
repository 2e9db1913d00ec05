/*
 * Passes on only the size of each emitted list, so an empty list arrives downstream as 0.
 */
package org.zennevex.compose.ui.screen

import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultsSizeCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        collector.emit(value.size)
    }
}
