/*
 * Receives question indices from a flow and moves the pager to each one with an animation, logging
 * the old and new index.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.FlowCollector

class PagerIndexSyncCollector(private val pagerState: ComposePagerState) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        syncPagerIndex(value)
    }

    private fun syncPagerIndex(index: Int) {
        val currSelectIndex = pagerState.currSelectIndex
        // Equal indices are skipped so no animation restarts; emitting 3 while page 3 is selected
        // does nothing.
        if (index != currSelectIndex) {
            println(" MoocExamQuestionScreen: currentQuestionIndex变化 $currSelectIndex -> $index")
            pagerState.setPageIndexWithAnimate(index)
        }
    }
}
