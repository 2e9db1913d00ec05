package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

/**
 * Sets the state to true whenever true is emitted; false emissions leave the state untouched.
 */
internal class LottieShowCollector(
    private val state: MutableState<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            withContext(uoocDispatchers.io) {
                state.value = true
            }
        }
    }
}
