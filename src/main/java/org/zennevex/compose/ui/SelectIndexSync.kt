/*
 * Mirrors the pager's current page into the view model: snapshotFlow re-reads currSelectIndexState
 * after snapshot changes, distinctUntilChanged drops repeats, and SelectedIndexCollector stores
 * each new index.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.TabViewModel

suspend fun syncSelectIndex(
    state: ComposePagerState,
    model: TabViewModel
) {
    snapshotFlow { readSelectIndex(state) }
        .distinctUntilChanged()
        .collect(SelectedIndexCollector(model))
}

private fun readSelectIndex(state: ComposePagerState): Int {
    return state.currSelectIndexState.value.toInt()
}
