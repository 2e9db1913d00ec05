/*
 * Cold flow adapter that projects an upstream of pairs onto their first elements, using a
 * PairFirstCollector on each collect.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairFirstFlow<T1, T2>(
    private val upstream: Flow<Pair<T1, T2>>
) : Flow<T1> {
    override suspend fun collect(collector: FlowCollector<T1>) {
        upstream.collect(PairFirstCollector(collector))
    }
}
