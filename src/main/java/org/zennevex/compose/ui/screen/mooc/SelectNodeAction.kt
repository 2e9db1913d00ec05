/*
 * A no-argument callback that sets the model's selected node index to the index fixed at
 * construction.
 */
package org.zennevex.compose.ui.screen.mooc

import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

class SelectNodeAction(
    private val model: MoocMarqueeModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        model.selectedNodeIndex.value = index
    }
}
