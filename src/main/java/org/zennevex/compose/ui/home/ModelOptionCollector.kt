/*
 * Writes each collected Boolean into the given MutableState through TaskScreen.setStateFlag, so
 * the state follows the flow.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将收集到的值写入状态
 */
internal class ModelOptionCollector(private val selected: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        TaskScreen.setStateFlag(selected, value)
    }
}
