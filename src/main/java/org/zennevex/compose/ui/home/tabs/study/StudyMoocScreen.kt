package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.Composable
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

/**
 * The header and footer wrappers must get the same state object as their swipe-refresh container,
 * or they won't track its refresh progress.
 */
@Composable
fun moocRefreshHeader(state: UltraSwipeRefreshState) {
    ClassicRefreshHeader(state = state)
}

@Composable
fun moocRefreshFooter(state: UltraSwipeRefreshState) {
    ClassicRefreshFooter(state = state)
}
