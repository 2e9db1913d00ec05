/*
 * Turns each selected index into whether it equals model.getIndex() and passes that Boolean on.
 */
package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.MineViewModel

class SelectedIndexCollector(
    private val collector: FlowCollector<Boolean>,
    private val model: MineViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // getIndex() is called again on every emission instead of being cached.
        collector.emit(value == model.getIndex())
    }
}
