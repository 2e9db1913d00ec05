/*
 * Mirrors one discussion detail state into another. The source is read through a snapshot flow,
 * and equal values in a row are dropped. Each value that remains, null included, is written to the
 * target by DiscussDetailSyncCollector.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.models.ThreadsDetail

class DiscussDetailSyncTask(
    private val detailState: MutableState<ThreadsDetail?>,
    private val targetState: MutableState<ThreadsDetail?>,
) {
    /**
     * The getter builds a new flow on each read, which first emits the current value and then
     * later changed values.
     */
    private val detailSnapshot: Flow<ThreadsDetail?>
        get() =
            snapshotFlow {
                detailState.value
            }.distinctUntilChanged()

    suspend operator fun invoke() {
        // A snapshot flow never completes on its own, so this suspends until the calling coroutine
        // is cancelled.
        detailSnapshot.collect(DiscussDetailSyncCollector(targetState, detailState))
    }
}

/** Copies each discussion detail read from the source state into the target state. */
internal class DiscussDetailSyncCollector(
    private val targetState: MutableState<ThreadsDetail?>,
    private val detailState: MutableState<ThreadsDetail?>,
) : kotlinx.coroutines.flow.FlowCollector<ThreadsDetail?> {
    override suspend fun emit(value: ThreadsDetail?) {
        targetState.value = value
    }
}
