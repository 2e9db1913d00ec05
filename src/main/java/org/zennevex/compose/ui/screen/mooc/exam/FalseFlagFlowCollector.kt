/*
 * Each false value emitted launches a coroutine in scope that, on the io dispatcher, sets the
 * shared state to false after 600 ms, while true values do nothing.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal class FalseFlagFlowCollector(
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            // Launching lets emit return at once instead of stalling the collector for the whole
            // delay.
            scope.launch {
                withContext(uoocDispatchers.io) {
                    // 延迟 600ms 后置为 false.
                    delay(600)
                    state.value = false
                }
            }
        }
    }
}
