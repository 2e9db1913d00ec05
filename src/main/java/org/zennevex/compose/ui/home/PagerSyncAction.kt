/*
 * Sets the pager to the model's stored category once, then writes each distinct selected pager
 * index into categorySelected until cancelled.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.HomeViewModel

class PagerSyncAction(
    private val pagerState: ComposePagerState,
    private val model: HomeViewModel
) {
    suspend operator fun invoke() {
        // Runs once; later categorySelected changes are not pushed to the pager here.
        pagerState.pageIndex = model.categorySelected.value
        snapshotFlow { pagerState.currSelectIndexState.value }
            .distinctUntilChanged()
            .collect(CategorySelectCollector(model))
    }
}
