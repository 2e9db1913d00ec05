/*
 * Presents an Int flow as a Flow<Boolean> by wrapping each downstream collector in a collector
 * that compares against the model's index.
 */
package org.zennevex.compose.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.TaskViewModel

/**
 * 选中下标流映射为 Flow<Boolean>
 */
class ModelOptionMapFlow(
    private val flow: Flow<Int>,
    private val model: TaskViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a fresh collection of the upstream flow.
        flow.collect(ModelOptionMapCollector(collector, model))
    }
}
