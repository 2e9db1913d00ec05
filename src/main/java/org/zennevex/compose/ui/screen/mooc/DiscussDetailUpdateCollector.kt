/*
 * A flow collector that writes each received discussion detail, null included, into the given
 * state and replaces what it held; DiscussDetailUpdateTask feeds it.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ThreadsDetail

class DiscussDetailUpdateCollector(
    private val state: MutableState<ThreadsDetail?>,
) : FlowCollector<ThreadsDetail?> {
    override suspend fun emit(detail: ThreadsDetail?) {
        state.value = detail
    }
}
