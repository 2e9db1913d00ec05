/*
 * Provides reusable header and footer composables for an ultra swipe-refresh layout. Each one
 * draws the library's classic indicator for the given refresh state.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.Composable
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

internal val headerLambda: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    ClassicRefreshHeader(state)
}

internal val footerLambda: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    ClassicRefreshFooter(state)
}
