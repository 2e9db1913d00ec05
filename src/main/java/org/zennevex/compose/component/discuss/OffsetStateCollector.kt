/*
 * Copies each emitted Dp into the shared offset state, so a flow of offsets drives whatever reads
 * it.
 */
package org.zennevex.compose.component.discuss

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow收集器：更新offset状态的Flow收集器
 */
class OffsetStateCollector(
	private val offset: MutableState<Dp>
) : FlowCollector<Dp> {
	override suspend fun emit(value: Dp) {
		offset.value = value
	}
}
