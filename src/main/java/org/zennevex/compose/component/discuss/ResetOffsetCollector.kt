/*
 * Resets the shared offset to 0.dp whenever the flow emits false. A true emission leaves the
 * offset as it is.
 */
package org.zennevex.compose.component.discuss

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow收集器：当发射false时重置offset状态
 */
class ResetOffsetCollector(
	private val offset: MutableState<Dp>
) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		if (!value) {
			offset.value = 0.dp
		}
	}
}
