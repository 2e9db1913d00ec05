/*
 * Passes on only the Int values that are valid indices into the model's generatedBottomList.
 */
package org.zennevex.compose.viewModel.mooc

import kotlinx.coroutines.flow.FlowCollector

internal class FilterCollector(
    private val collector: FlowCollector<Int>,
    private val model: MoocMarqueeModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The size is read at each emission, so with three items 0 to 2 pass, while -1 and 3 are
        // dropped.
        if (value >= 0 && value < model.generatedBottomList.size) {
            collector.emit(value)
        }
    }
}
