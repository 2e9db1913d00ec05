/*
 * Forwards a swipe refresh to the live view model's refreshCourseFilter, passing the refresh state
 * through.
 */
package org.zennevex.compose.ui.screen.mooc

import com.king.ultraswiperefresh.UltraSwipeRefreshState

import org.zennevex.compose.viewModel.mooc.MoocLiveViewModel

internal fun refreshLiveCourseFilter(
    model: MoocLiveViewModel,
    state: UltraSwipeRefreshState,
) = model.refreshCourseFilter(state = state)
