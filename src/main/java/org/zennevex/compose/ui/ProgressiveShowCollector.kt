/*
 * Sets a shared visibility flag to true 300 ms after each true value, while false values are
 * ignored and never reset the flag.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal class ProgressiveShowCollector(
    private val state: MutableState<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            withContext(uoocDispatchers.io) {
                // Because emit suspends here, later values wait until this write finishes.
                delay(300L)
                state.value = true
            }
        }
    }
}
