/*
 * Turns each emitted index into a selection by making the generatedBottomList entry at that index
 * the model's selectedNode value.
 */
package org.zennevex.compose.viewModel.mooc

import kotlinx.coroutines.flow.FlowCollector

internal class NodeSelectionCollector(
    private val model: MoocMarqueeModel,
) : FlowCollector<Int> {
    suspend fun selectNodeAt(value: Int) {
        // Only emptiness is checked here, so a value outside the list's range throws and callers
        // must pass valid indices.
        if (model.generatedBottomList.isNotEmpty()) {
            val target = model.generatedBottomList[value]
            // The state is written only when the node changes.
            if (model.selectedNode.value != target) {
                model.selectedNode.value = target
            }
        }
    }

    override suspend fun emit(value: Int) {
        selectNodeAt(value)
    }
}
