/*
 * Turns changes of a reply state into Posts.Data values and feeds them to ReplyEnabledCollector,
 * which switches the enabled state on.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import org.zennevex.compose.models.ThreadsDetail

/**
 * drop(1) skips the value snapshotFlow emits at start, so only later changes count; values of
 * other types are cast to null, which the collector ignores.
 */
private suspend fun replyEnabledLoader(
    replyState: MutableState<Any?>,
    enabledState: MutableState<Boolean>
) {
    /// 输入栏有效性
    snapshotFlow { replyState.value }
        .drop(1)
        .map { it as? ThreadsDetail.Posts.Data }
        .distinctUntilChanged()
        .collect(ReplyEnabledCollector(enabledState))
}
