/*
 * Flattens each inner flow of the source to its single value, or to null.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 扁平化SingleOrNull
 */
internal class SingleOrNullFlow<T>(
    private val source: Flow<Flow<T>>
) : Flow<T?> {
    /**
     * The nesting and order of the source are kept: one output per inner flow.
     */
    override suspend fun collect(collector: FlowCollector<T?>) {
        source.collect(SingleOrNullCollector(collector))
    }
}
