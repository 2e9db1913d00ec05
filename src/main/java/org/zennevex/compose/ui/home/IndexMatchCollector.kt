package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.HomeViewModel

class IndexMatchCollector(
    private val collector: FlowCollector<Boolean>,
    private val model: HomeViewModel
) : FlowCollector<Int> {
    /**
     * Emits true only when the received index equals this model's own index.
     */
    override suspend fun emit(value: Int) {
        collector.emit(value == model.index)
    }
}
