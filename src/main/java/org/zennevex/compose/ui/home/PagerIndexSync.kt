package org.zennevex.compose.ui.home

import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.StudyViewModel

/**
 * 同步 Pager 当前页索引和 ViewModel 中的 categorySelected。
 *
 * @param state [ComposePagerState] 实例
 * @param model 当前的 StudyViewModel，用于读写 categorySelected
 */
internal suspend fun syncPagerIndex(state: ComposePagerState, model: StudyViewModel) {
    // 初始化
    state.setPageIndex(model.selectedCategory)
    // 监听后续页索引变化并写回 ViewModel
    snapshotFlow { state.currSelectIndexState.value }
        .distinctUntilChanged()
        .collect(CategorySelectedCollector(model))
}
