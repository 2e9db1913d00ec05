/*
 * Receives distinct pager indices from CategoryPagerSync and stores each one in the view model's
 * categorySelected, which is the pager-to-model half of that sync.
 */
package org.zennevex.compose.ui.screen.mooc

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

internal class CategorySelectedCollector(
    private val model: MoocIndexViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateCategorySelected(value)
    }

    private fun updateCategorySelected(index: Int) {
        model.categorySelected.value = index
    }
}
