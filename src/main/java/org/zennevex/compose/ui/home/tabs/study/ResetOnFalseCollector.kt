/*
 * The collector acts only on false values and leaves the flag untouched for true.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal class ResetOnFalseCollector(private val flag: MutableState<Boolean>) : FlowCollector<Boolean> {
    // Clears the flag 600 ms after the observed value turns false.
    override suspend fun emit(value: Boolean) {
        // emit suspends through the delay, so the flow's next value is not handled until the reset
        // has finished.
        if (!value) {
            withContext(uoocDispatchers.io) {
                delay(600L)
                flag.value = false
            }
        }
    }
}
