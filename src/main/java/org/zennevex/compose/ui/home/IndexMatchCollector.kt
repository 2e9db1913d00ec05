package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.HomeViewModel
import org.zennevex.compose.viewModel.home.StudyViewModel

class IndexMatchCollector(
    private val collector: FlowCollector<Boolean>,
    private val index: () -> Int
) : FlowCollector<Int> {
    constructor(collector: FlowCollector<Boolean>, model: HomeViewModel) : this(collector, { model.index })

    constructor(collector: FlowCollector<Boolean>, model: StudyViewModel) : this(collector, { model.index })

    /**
     * Emits true only when the received index equals this model's own index.
     * (For a study item: only when the selected index equals this item's own model.index.)
     */
    override suspend fun emit(value: Int) {
        collector.emit(value == index())
    }
}
