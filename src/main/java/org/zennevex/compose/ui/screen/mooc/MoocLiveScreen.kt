package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import org.zennevex.compose.base.platform

@Composable
private fun renderRefreshHeader(state: UltraSwipeRefreshState) {
    ClassicRefreshHeader(state = state)
}

@Composable
private fun renderRefreshFooter(state: UltraSwipeRefreshState) {
    ClassicRefreshFooter(state = state)
}

@Composable
private fun LazyItemScope.renderNavigationSpacer() {
    Spacer(Modifier.height(platform.navigationBarHeight))
}

/**
 * Held in a top-level val so every caller passes the same lambda instance, which lets the refresh
 * layout skip recomposing its header slot.
 */
val refreshHeaderContent: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    renderRefreshHeader(state)
}

val refreshFooterContent: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    renderRefreshFooter(state)
}

/**
 * Bottom list item sized to the platform navigation bar height so the last row is not hidden
 * behind the system bar.
 */
val navigationSpacerContent: @Composable LazyItemScope.() -> Unit = {
    renderNavigationSpacer()
}
