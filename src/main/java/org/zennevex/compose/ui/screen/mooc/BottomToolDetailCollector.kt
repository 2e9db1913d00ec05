/*
 * Writes each flow emission into a shared ThreadsDetail state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ThreadsDetail

internal class BottomToolDetailCollector(
    private val detailState: MutableState<ThreadsDetail?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a ThreadsDetail, null included, resets the state to null.
        detailState.value = value as? ThreadsDetail
    }
}
