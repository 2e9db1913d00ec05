/*
 * Copies each emitted number, as an Int, into the view model's selected index.
 */
package org.zennevex.compose.ui

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.TabViewModel

class SelectedIndexCollector(
    private val model: TabViewModel
) : FlowCollector<Number> {
    suspend fun updateSelected(index: Int) {
        // Equal values are skipped, so selected is only assigned when the index actually differs.
        if (model.selected != index) {
            model.selected = index
        }
    }

    override suspend fun emit(value: Number) {
        updateSelected(value.toInt())
    }
}
