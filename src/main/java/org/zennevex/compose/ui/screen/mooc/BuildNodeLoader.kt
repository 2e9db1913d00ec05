/*
 * Asks the model to load a node's extra data when no detail is held yet, then keeps the detail
 * state matched to that extra value while the coroutine runs.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

/**
 * collect on a snapshotFlow does not finish by itself, so this call suspends until its coroutine
 * is cancelled.
 */
private suspend fun buildNodeLoader(
    detailState: MutableState<ThreadsDetail?>,
    model: MoocMarqueeModel,
    nodeState: MutableState<MoocIndexNode>,
    detailDeps: Any?,
    sectionType: MoocIndexNode.SectionType,
    toaster: ToasterState
) {
    // If a detail is already present, the load is skipped; collection starts only after
    // parentLoadExtra returns, and from then on each distinct non-null extra triggers the
    // collector.
    if (detailState.value == null) {
        model.parentLoadExtra(nodeState.value, detailDeps, sectionType, toaster)
    }
    /// 绑定加载数据
    snapshotFlow { nodeState.value.extra.value }
        .distinctUntilChanged()
        .filterNotNull()
        .collect(BuildNodeExtraCollector(detailState, nodeState))
}
