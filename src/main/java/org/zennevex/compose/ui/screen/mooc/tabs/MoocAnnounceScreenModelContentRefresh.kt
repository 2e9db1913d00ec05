/*
 * Lets MoocAnnounceViewModel refresh by delegating to its refreshCourseFilter with the same
 * swipe-refresh state.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel

internal suspend fun MoocAnnounceViewModel.refreshAnnounceFilter(refreshState: UltraSwipeRefreshState) {
    refreshCourseFilter(refreshState)
}
