/*
 * Collects Boolean emissions and sets the held Dp state to 0.dp on each false, leaving it
 * unchanged on true.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

private class DpResetCollector(
    private val dp: MutableState<Dp>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) dp.value = 0.dp
    }
}
