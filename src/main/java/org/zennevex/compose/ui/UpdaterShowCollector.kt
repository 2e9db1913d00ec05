/*
 * Sets a shared visibility flag to true 300 ms after each true value, with the same timing as
 * ProgressiveShowCollector, and false values leave the flag unchanged.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal class UpdaterShowCollector(
    private val state: MutableState<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            withContext(uoocDispatchers.io) {
                // The delay suspends emit until it ends.
                delay(300L)
                state.value = true
            }
        }
    }
}
