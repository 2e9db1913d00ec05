package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.HomeViewModel

/**
 * Maps each source index to whether it is this model's index; cold, recomputed per collection.
 */
class IndexMatchFlow(
    private val source: Flow<Int>,
    private val model: HomeViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IndexMatchCollector(collector, model))
    }
}
