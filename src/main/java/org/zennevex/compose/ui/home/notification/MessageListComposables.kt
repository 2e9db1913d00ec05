/*
 * Shared pieces for the notification list: an 8 dp red round dot, a classic pull-to-refresh header
 * and footer bound to an UltraSwipeRefreshState, and a full-width 20 dp spacer.
 */
package org.zennevex.compose.ui.home.notification

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

@Composable
fun AnimatedVisibilityScope.UnreadDot() {
    Box(
        modifier = Modifier.size(8.dp).background(Color.Red, CircleShape).clip(CircleShape),
    )
}

/**
 * The indicator draws its progress from the given state, so it must be the same state the refresh
 * container uses.
 */
@Composable
fun RefreshHeader(state: UltraSwipeRefreshState) {
    ClassicRefreshHeader(state)
}

@Composable
fun RefreshFooter(state: UltraSwipeRefreshState) {
    ClassicRefreshFooter(state)
}

/**
 * Needs a LazyItemScope receiver, so it can be called only from within a lazy list item block.
 */
@Composable
fun LazyItemScope.ListSpacer() {
    Spacer(Modifier.fillMaxWidth().height(20.dp))
}
