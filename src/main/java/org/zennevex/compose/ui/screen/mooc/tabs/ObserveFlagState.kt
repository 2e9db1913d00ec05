/*
 * Follows distinct values of flag: setting it restarts counter at 0, while clearing it resets
 * collapse and intState and parks counter at -1.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 监听 flag 状态
 */
suspend fun MoocCourseListScreen.observeFlagState(flag: MutableState<Boolean>, counter: MutableState<Int>, collapse: MutableState<Boolean>, intState: MutableState<Int>) {
    snapshotFlow {
        isFlagSet(flag)
    }
        .distinctUntilChanged()
        .collect { value ->
            if (value) {
                writeCounter(counter, 0)
            } else {
                // Writing -1 makes observeCountState take its reset branch rather than start a
                // cycle.
                setCollapseRequested(collapse, false)
                writeIntState(intState, 0)
                writeCounter(counter, -1)
            }
        }
}
