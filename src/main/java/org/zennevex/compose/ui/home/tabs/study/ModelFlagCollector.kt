/*
 * Raises modelFlag 300 ms after a true value arrives; false values leave the flag unchanged, so
 * this collector never clears it.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal class ModelFlagCollector(
    private val modelFlag: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Sets the flag after a short delay on the IO dispatcher.
        if (value) withContext(uoocDispatchers.io) {
            // emit suspends during the wait, so the next emission is held back.
            delay(300)
            modelFlag.value = true
        }
    }
}
