/*
 * Writes each collected integer into the home model's categorySelected state, replacing whatever
 * value it held.
 */
package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.HomeViewModel

class CategorySelectCollector(
    private val model: HomeViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model.categorySelected.value = value
    }
}
