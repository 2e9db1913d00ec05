package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.HomeViewModel
import org.zennevex.compose.viewModel.home.StudyViewModel

/**
 * Maps each source index to whether it is this model's index; cold, recomputed per collection.
 * (For a study item: whether each selected index equals this item's index, without buffering or
 * changing order.)
 */
class IndexMatchFlow(
    private val source: Flow<Int>,
    private val collectorFor: (FlowCollector<Boolean>) -> IndexMatchCollector
) : Flow<Boolean> {
    constructor(source: Flow<Int>, model: HomeViewModel) : this(source, { IndexMatchCollector(it, model) })

    constructor(source: Flow<Int>, model: StudyViewModel) : this(source, { IndexMatchCollector(it, model) })

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(collectorFor(collector))
    }
}
