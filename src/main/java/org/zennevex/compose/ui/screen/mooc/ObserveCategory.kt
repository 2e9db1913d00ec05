/*
 * Keeps a pager and the model's selected category in sync. The pager first jumps to the stored
 * category, then each distinct page change is written back.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel

suspend fun observeCategory(
    pager: ComposePagerState,
    model: PloyvPlaybackViewModel
) {
    pager.setPageIndex(model.categorySelected.value)
    snapshotFlow { pager.currSelectIndexState.value }
        .distinctUntilChanged()
        .collect(CategoryCollector(model))
}
