package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 监听展开状态
 */
suspend fun MoocCourseListScreen.observeExpandedState(state: MutableState<Boolean>) {
    // Suspends until the calling coroutine is cancelled; distinctUntilChanged means only real
    // changes of the expanded value reach the collector.
    snapshotFlow {
        isExpandedState(state)
    }
        .distinctUntilChanged()
        // Values are only collected; nothing is done with them
        .collect { }
}
