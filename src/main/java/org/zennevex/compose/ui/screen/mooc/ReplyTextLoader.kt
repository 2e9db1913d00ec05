/*
 * Sends each distinct value of the reply state to ReplyTextCollector, together with the reply and
 * text states.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * snapshotFlow emits the current value first, so the collector runs once at start and again after
 * each change.
 */
private suspend fun replyTextLoader(
    replyState: MutableState<Any>,
    textState: MutableState<String>
) {
    /// 回复框显示
    snapshotFlow { replyState.value }
        .distinctUntilChanged()
        .collect(ReplyTextCollector(replyState, textState))
}
