/*
 * Collects Dp emissions into dp but drops each one while isHidden is true, so dp keeps its last
 * value while the UI is hidden.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

internal class DpFlowCollector(
    private val isHidden: MutableState<Boolean>,
    private val dp: MutableState<Dp>
) :
    FlowCollector<Dp> {
    override suspend fun emit(value: Dp) {
        fun updateDp(it: Float) {
            if (!isHidden.value) {
                dp.value = it.dp
            }
        }
        updateDp(value.value)
    }
}
