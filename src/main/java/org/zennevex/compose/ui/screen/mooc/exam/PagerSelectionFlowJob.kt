/*
 * Watches the pager's selected page and its scroll offset together, writes the selected page into
 * the view model's current question index, and force-clears focus on each change.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.ui.focus.FocusManager
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

class PagerSelectionFlowJob(
    private val pagerState: ComposePagerState,
    private val viewModel: MoocExamQuestionViewModel,
    private val focusManager: FocusManager
) {
    suspend fun collectPageChanges() {
        // combine emits whenever either flow emits, so an offset-only change such as (2, 0.3) to
        // (2, 0.5) still reaches applyPageChange, which writes the same index again and clears
        // focus while the user drags.
        combine(
            pagerState.createCurrSelectIndexFlow().distinctUntilChanged(),
            pagerState.createChildOffsetPercentFlow().distinctUntilChanged()
        ) { pageIndex, pageOffset ->
            pageIndex to pageOffset
        }.distinctUntilChanged().collect { applyPageChange(it) }
    }

    private fun applyPageChange(pairs: Pair<Int, Float>) {
        val (pageIndex, _) = pairs
        viewModel.currentQuestionIndex.value = pageIndex
        focusManager.clearFocus(true)
    }
}
