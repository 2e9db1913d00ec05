/*
 * Collects a Boolean flow and, for each true value, sets the alert state after a delay on the io
 * dispatcher of uoocDispatchers.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

private class AlertVisibilityCollector(private val alertState: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored, and emit waits for the full delay before returning.
        if (value) {
            withContext(uoocDispatchers.io) {
                showAlertAfterDelay(alertState)
            }
        }
    }
}
