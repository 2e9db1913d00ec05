/*
 * Passes the swipe-refresh state on to a refreshCourseFilter call on the model, suspending until
 * that call returns.
 */
package org.zennevex.compose.ui.home.notification

import com.king.ultraswiperefresh.UltraSwipeRefreshState

import org.zennevex.compose.viewModel.home.notification.MessageListViewModel

internal suspend fun MessageListViewModel.refreshCourseFilter(refreshState: UltraSwipeRefreshState) {
    refreshCourseFilter(refreshState)
}
