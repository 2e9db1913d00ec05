/*
 * Collects pairs of ints from a flow. For each emitted pair, it logs the pair and asks the view
 * model to refresh the course filter with the swipe-refresh state.
 */
package org.zennevex.compose.ui.home.mooc

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

internal class ModelContentRefreshCollector(
    private val viewModel: CreditCourseViewModel,
    private val refreshState: UltraSwipeRefreshState
) : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        emitRefreshState(value)
    }

    private suspend fun emitRefreshState(pair: Pair<Int, Int>) {
        println("refreshState $pair")
        // The pair's values are not forwarded, so every emission, duplicates included, triggers
        // the same refresh call.
        viewModel.refreshCourseFilter(refreshState)
    }
}
