package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class DiscussNodeRefreshCollector(
    private val state: MutableState<MoocIndexNode?>,
) : FlowCollector<MoocIndexNode?> {
    // Touches the current node's extra state so that its observers recompose.
    override suspend fun emit(node: MoocIndexNode?) {
        // Throws if the node state is null when a value arrives, including an initial null
        // emission.
        state.value!!.otherMutableState.value = Unit
    }
}
