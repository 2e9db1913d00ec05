/*
 * Turns each emitted Boolean into updates of three shared Compose states through the
 * writeFieldIndex, writeBooleanState and writeItemIndex helpers, so an instance can be handed
 * straight to a Flow's collect.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class EnabledCollector(
    private val fieldIndex: MutableState<Int>,
    private val enabledFlag: MutableState<Boolean>,
    private val itemIndex: MutableState<Int>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onEnabledChanged(value)
    }

    /**
     * True touches only fieldIndex; false passes false, 0 and -1 to the three helpers in that
     * order.
     */
    suspend fun onEnabledChanged(enabled: Boolean) {
        if (enabled) {
            // Enabling: start at step 0
            writeFieldIndex(fieldIndex, 0)
        } else {
            // Disable: reset everything and move to -1
            writeBooleanState(enabledFlag, false)
            writeItemIndex(itemIndex, 0)
            writeFieldIndex(fieldIndex, -1)
        }
    }
}
