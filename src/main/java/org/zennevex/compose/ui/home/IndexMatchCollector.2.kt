package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.StudyViewModel

internal class IndexMatchCollector(
    private val collector: FlowCollector<Boolean>,
    private val model: StudyViewModel
) : FlowCollector<Int> {
    /**
     * Emits true only when the selected index equals this item's own model.index.
     */
    override suspend fun emit(value: Int) {
        collector.emit(value == model.index)
    }
}
