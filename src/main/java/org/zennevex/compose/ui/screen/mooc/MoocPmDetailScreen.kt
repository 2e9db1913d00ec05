package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter

/**
 * Draws nothing on purpose, giving a slot that shows no refresh indicator while the state still
 * drives refresh.
 */
@Composable
private fun renderEmptyRefresh(state: UltraSwipeRefreshState) {
}

/**
 * Top and bottom spacers are both 20 dp, padding the list evenly at each end.
 */
@Composable
private fun LazyItemScope.renderTopSpacer() {
    Spacer(Modifier.height(20.dp))
}

@Composable
private fun LazyItemScope.renderBottomSpacer() {
    Spacer(Modifier.height(20.dp))
}

val pmDetailRefreshFooterContent: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    renderRefreshFooter(state)
}

/**
 * Passed where a header is expected to hide the pull-to-refresh header on this screen.
 */
val emptyRefreshContent: @Composable (UltraSwipeRefreshState) -> Unit = {
    renderEmptyRefresh(it)
}

val topSpacerContent: @Composable LazyItemScope.() -> Unit = {
    renderTopSpacer()
}

val bottomSpacerContent: @Composable LazyItemScope.() -> Unit = {
    renderBottomSpacer()
}
