/*
 * Feeds the view model's current question index to a PagerIndexSyncCollector built on the pager
 * state, passing on only values that differ from the previous one.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

suspend fun syncPagerIndex(
    viewModel: MoocExamQuestionViewModel,
    pagerState: ComposePagerState
) {
    // Reading the index inside snapshotFlow is what tracks it; a change from 2 to 3 emits 3, and a
    // rewrite of 3 emits nothing. This does not complete by itself.
    snapshotFlow { readCurrentQuestionIndex(viewModel) }
        .distinctUntilChanged()
        .collect(PagerIndexSyncCollector(pagerState))
}

private fun readCurrentQuestionIndex(viewModel: MoocExamQuestionViewModel): Int {
    return viewModel.currentQuestionIndex.value
}
