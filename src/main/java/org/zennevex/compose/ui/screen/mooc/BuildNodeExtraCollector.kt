/*
 * Flow sink that rereads the current node's extra value on every emission and stores it in the
 * detail state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

internal class BuildNodeExtraCollector(
    private val detailState: MutableState<ThreadsDetail?>,
    private val nodeState: MutableState<MoocIndexNode>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The emitted value is not used: reading nodeState at emit time takes whatever node it
        // holds now, and an extra that is not a ThreadsDetail sets the state to null.
        detailState.value = nodeState.value.extra.value as? ThreadsDetail
    }
}
