/*
 * Forwards only the first element of each pair downstream, dropping the second.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.FlowCollector

class PairFirstCollector<T1, T2>(
    private val collector: FlowCollector<T1>
) : FlowCollector<Pair<T1, T2>> {
    override suspend fun emit(value: Pair<T1, T2>) {
        collector.emit(value.first)
    }
}
