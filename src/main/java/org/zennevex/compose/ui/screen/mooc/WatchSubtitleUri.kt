/*
 * Watches the index-node state as a snapshot flow and hands each changed node to
 * SubtitleUriCollector to refresh the URI state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.MoocIndexNode

internal suspend fun watchSubtitleUri(
    indexNodeState: MutableState<MoocIndexNode>,
    uriState: MutableState<String>,
) {
    // Suspends until its coroutine is cancelled, and distinctUntilChanged skips reassignments of
    // an equal node.
    snapshotFlow { indexNodeState.value }
        .distinctUntilChanged()
        .collect(SubtitleUriCollector(indexNodeState, uriState))
}
