/*
 * Receives selected page indexes from a flow and writes each one into the model's categorySelected
 * state.
 */
package org.zennevex.compose.ui.screen.mooc

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel

internal class CategoryCollector(
    private val model: PloyvPlaybackViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model.categorySelected.value = value
    }
}
