/*
 * Holds composable lambdas for a discussion list with swipe refresh: pull-down header and pull-up
 * footer indicators, a bottom spacer and an item divider. The header and footer take the
 * UltraSwipeRefreshState and pass it unchanged to the library's classic indicators. The other two
 * lambdas are lazy-list item content.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

/**
 * Shows whatever refresh progress the given state reports.
 */
internal val discussRefreshHeader: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    ClassicRefreshHeader(state)
}

/**
 * Works like the header, but for the load-more footer.
 */
internal val discussRefreshFooter: @Composable (UltraSwipeRefreshState) -> Unit = { state ->
    ClassicRefreshFooter(state)
}

/**
 * A 20 dp blank gap, the same as the criteria list's bottom spacer.
 */
internal val discussListBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}

// Thin translucent black line separating discussion items.
internal val discussItemDivider: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        Modifier.padding(bottom = 3.dp).fillMaxWidth(),
        thickness = 1.dp,
        color = Color(0xFF000000).copy(alpha = 0.1f),
    )
}
