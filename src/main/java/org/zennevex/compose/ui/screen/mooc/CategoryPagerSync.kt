/*
 * Keeps the pager and the view model's selected category in step: the stored selection is pushed
 * into the pager first, and only then is each distinct pager index written back into
 * categorySelected.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

internal class CategoryPagerSync(
    private val pagerState: ComposePagerState,
    private val model: MoocIndexViewModel,
) {
    /**
     * This never returns normally, because collecting a snapshot flow suspends until the caller's
     * coroutine is cancelled.
     */
    suspend operator fun invoke() {
        // 将外部选择的页面 (共享数据 "categorySelected") 赋值给 pagerState
        pagerState.pageIndex = model.categorySelected.value
        // 回调 页面选择器位置变化 (pagerState.currSelectIndexState) 的所有数值（去重）
        snapshotFlow { getCurrentSelectIndex(pagerState) }
            .distinctUntilChanged()
            .collect(CategorySelectedCollector(model))
    }

    private fun getCurrentSelectIndex(state: ComposePagerState): Int = state.currSelectIndexState.value
}
