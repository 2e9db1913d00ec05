/*
 * A flow collector that sets a Dp state to 0.dp on each false it receives. A true leaves the last
 * value in place.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

internal class ResetDpOnFalseCollector(
    private val state: MutableState<Dp>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            state.value = 0.dp
        }
    }
}
