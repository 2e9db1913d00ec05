/*
 * Holds three prebuilt composable lambdas for the discussion screen. Two are classic refresh
 * header and footer lambdas that forward the UltraSwipeRefreshState they receive, and the third is
 * a 20 dp spacer for lazy-list items. Each is created once with the object, so every caller shares
 * the same instance.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

internal object MoocDiscussScreenLambdas {
    val headerLambda: @Composable (UltraSwipeRefreshState) -> Unit = {
        DiscussHeader(it)
    }
    val footerLambda: @Composable (UltraSwipeRefreshState) -> Unit = {
        DiscussFooter(it)
    }
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        DiscussSpacer()
    }
}

private @Composable
/**
 * Uses the same 20 dp height as the spacers of the other screens in this package, so gaps look
 * alike across them.
 */
fun LazyItemScope.DiscussSpacer() {
    Spacer(
        Modifier.height(20.dp),
    )
}

private @Composable
fun DiscussFooter(state: UltraSwipeRefreshState) {
    ClassicRefreshFooter(state)
}

private @Composable
fun DiscussHeader(state: UltraSwipeRefreshState) {
    ClassicRefreshHeader(state)
}
