/*
 * Tracks whether this model's page is the selected one and writes the result into the state,
 * suspending until the coroutine is cancelled.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.TaskViewModel

/**
 * 监听选中下标，并把是否为当前页写入状态
 */
internal class ModelOptionCollectAction(
    private val model: TaskViewModel,
    private val state: MutableState<Boolean>
) {
    /**
     * 收集选中项变化
     */
    suspend fun collectSelection() {
        // Re-reads the selection on snapshot changes, dropping repeated indexes.
        val flow = snapshotFlow { selectedIndex(model) }
            .distinctUntilChanged()
        // Deduplicate again: with index 0, selection moving 2→3 yields false twice but is written
        // once.
        ModelOptionMapFlow(flow, model)
            .distinctUntilChanged()
            .collect(ModelOptionCollector(state))
    }

    fun selectedIndex(model: TaskViewModel): Int {
        return model.rootModel.selected
    }
}
