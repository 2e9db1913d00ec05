/*
 * Watches the root model's selected value as a snapshot flow, passes it through IndexMatchFlow
 * with the model, and drops consecutive repeats.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.StudyViewModel

/**
 * 响应式监听当前 Item 是否被选中。
 */
internal suspend fun observeOptionState(model: StudyViewModel, state: MutableState<Boolean>) {
    // A snapshot flow never completes by itself, so this collect suspends until the calling
    // coroutine is cancelled.
    snapshotFlow { model.rootModel.selected }
        .let { IndexMatchFlow(it, model) }
        .distinctUntilChanged()
        .collect(OptionStateCollector(state))
}
