/*
 * Collects visibility flags and, for each true value, switches to the io dispatcher to show the
 * dialog after a delay.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal class DialogVisibilityCollector(
    private val visibleState: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value does nothing; the state is never reset to false here.
        if (value) {
            withContext(uoocDispatchers.io) {
                showDialogAfterDelay(visibleState)
            }
        }
    }
}
