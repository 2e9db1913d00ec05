/*
 * Forwards true when an emitted selected index equals the model's index, false otherwise.
 */
package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.TaskViewModel

/**
 * 将选中下标映射为“是否为当前页”后转发
 */
class ModelOptionMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val model: TaskViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any Number is converted with toInt, so 2L matches index 2.
        collector.emit((value as Number).toInt() == model.index)
    }
}
