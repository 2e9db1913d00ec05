/*
 * Watches source as a snapshot flow; on each distinct value, ReplyTextCollector rewrites target's
 * hint by reading source directly.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun replyTextSync(
    source: MutableState<Any>,
    target: MutableState<String>
) {
    snapshotFlow { source.value }
        .distinctUntilChanged()
        .collect(ReplyTextCollector(source, target))
}
