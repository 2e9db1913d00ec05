/*
 * Sets visible to true on a true emission. A false emission leaves it unchanged.
 */
package org.zennevex.compose.component.discuss

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow收集器：当发射true时设置visible状态为true
 */
class VisibleStateCollector(
	private val visible: MutableState<Boolean>
) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		if (value) {
			visible.value = true
		}
	}
}
