/*
 * Flow sink that, for each emitted ThreadsDetail, copies the detail held in a second state into
 * the target state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ThreadsDetail

private class DiscussDetailCollector(
    private val detailState: MutableState<ThreadsDetail?>,
    private val sourceState: MutableState<ThreadsDetail?>,
) : FlowCollector<ThreadsDetail> {
    override suspend fun emit(value: ThreadsDetail) {
        // The emitted value is not used; sourceState's current value, which may be null, is what
        // gets stored.
        detailState.value = sourceState.value
    }
}
