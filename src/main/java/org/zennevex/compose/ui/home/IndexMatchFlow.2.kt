package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.StudyViewModel

/**
 * Maps each selected index to whether it equals this item's index, without buffering or changing
 * order.
 */
internal class IndexMatchFlow(
    private val source: Flow<Int>,
    private val model: StudyViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IndexMatchCollector(collector, model))
    }
}
