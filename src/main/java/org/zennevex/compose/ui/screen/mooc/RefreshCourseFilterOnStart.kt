/*
 * Forwards the toaster and swipe-refresh state to the view model's course filter refresh, adding
 * no logic of its own.
 */
package org.zennevex.compose.ui.screen.mooc

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

fun refreshCourseFilterOnStart(
    model: MoocBridgeDiscussViewModel,
    toaster: com.dokar.sonner.ToasterState,
    swipeState: UltraSwipeRefreshState
) {
    model.refreshCourseFilter(toaster, swipeState)
}
