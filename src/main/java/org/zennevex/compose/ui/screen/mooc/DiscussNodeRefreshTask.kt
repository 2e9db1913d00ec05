/*
 * Watches the node state, and on the first read and each later distinct change, has
 * DiscussNodeRefreshCollector touch that node's extra state; collection lasts until cancelled.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class DiscussNodeRefreshTask(
    private val nodeState: MutableState<MoocIndexNode?>,
) {
    private val nodeSnapshot: Flow<MoocIndexNode?>
        get() = snapshotFlow { nodeState.value }.distinctUntilChanged()

    suspend operator fun invoke() {
        nodeSnapshot.collect(DiscussNodeRefreshCollector(nodeState))
    }
}
