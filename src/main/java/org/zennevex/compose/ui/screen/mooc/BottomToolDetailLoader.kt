/*
 * Watches a node's extra value through a snapshot flow and passes each new non-null value to
 * BottomToolDetailCollector, which stores it in the detail state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

/**
 * 负责底部工具条的显示数据
 */
private suspend fun bottomToolDetailLoader(
    node: MoocIndexNode,
    detailState: MutableState<ThreadsDetail?>,
) {
    // filterNotNull runs before distinctUntilChanged, so the sequence A, null, A reaches the
    // collector only once, and nulls never reach it.
    snapshotFlow { node.extra.value }
        .filterNotNull()
        .distinctUntilChanged()
        .collect(BottomToolDetailCollector(detailState))
}
