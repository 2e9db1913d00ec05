/*
 * Clears a shared visibility flag 600 ms after each false value and ignores true values, while
 * LottieShowCollector sets the same kind of flag on true.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal class LottieHideCollector(
    private val state: MutableState<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value.not()) {
            withContext(uoocDispatchers.io) {
                // Because emit suspends here, later values wait until this write finishes.
                delay(600L)
                state.value = false
            }
        }
    }
}
