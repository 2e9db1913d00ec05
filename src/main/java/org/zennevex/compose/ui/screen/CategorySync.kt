/*
 * Restores the pager to the model's selected category, then suspends while copying each distinct
 * selected-page change back into the model.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.DownloadDetailViewModel

suspend fun syncCategory(
    state: ComposePagerState,
    model: DownloadDetailViewModel
) {
    // Set first, because the flow's first value is the pager's current index, and that value is
    // written straight back to the model.
    state.setPageIndex(index = model.categorySelected.value)
    snapshotFlow { state.currSelectIndexState.value }
        .distinctUntilChanged()
        .collect { updateCategory(model, it) }
}

private suspend fun updateCategory(model: DownloadDetailViewModel, i: Int) {
    model.categorySelected.value = i
    println("categorySelected: $i")
}
