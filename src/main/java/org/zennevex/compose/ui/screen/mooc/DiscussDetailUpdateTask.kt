/*
 * Copies each distinct non-null discussion detail from the source state into the target state, so
 * the target keeps the last non-null detail seen.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import org.zennevex.compose.models.ThreadsDetail

class DiscussDetailUpdateTask(
    private val detailState: MutableState<ThreadsDetail?>,
    private val targetState: MutableState<ThreadsDetail?>,
) {
    private val detailSnapshot: Flow<ThreadsDetail?>
        get() =
            snapshotFlow {
                // Nulls are filtered out before duplicates are removed, so if the snapshot emits
                // A, null, A, only a single A reaches the target.
                detailState.value
            }.filterNotNull().distinctUntilChanged()

    suspend operator fun invoke() {
        detailSnapshot.collect(DiscussDetailUpdateCollector(targetState))
    }
}
