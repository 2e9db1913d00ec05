/*
 * Takes Booleans from a flow and, for each true value, calls the model's refreshCourseFilter with
 * the swipe-refresh state. False values do nothing.
 */
package org.zennevex.compose.ui.home.mooc

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

internal class RefreshIfEnabledCollector(
    private val model: CreditCourseViewModel,
    private val state: UltraSwipeRefreshState,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        refreshIfEnabled(enabled = value)
    }

    /**
     * Can also be called directly, outside of emit.
     */
    fun refreshIfEnabled(enabled: Boolean) {
        if (enabled) {
            model.refreshCourseFilter(state)
        }
    }
}
