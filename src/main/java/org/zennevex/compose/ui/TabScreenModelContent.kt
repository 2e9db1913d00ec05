/*
 * Suspends while copying the view model's selected index into the given state, skipping negative
 * and repeated values; it returns only when the collecting coroutine is cancelled.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.zennevex.compose.viewModel.TabViewModel

internal suspend fun TabViewModel.collectSelectedIndex(
    state: MutableState<Int>
) {
    // 用 snapshotFlow 监听 selected 的变化
    val flow = snapshotFlow { selected }
    // 过滤掉负数索引并去重
    val filteredFlow = flow.filter { it >= 0 }.distinctUntilChanged()
    // 收集过滤后的值并更新 state.value
    filteredFlow.collect { state.value = it }
}
