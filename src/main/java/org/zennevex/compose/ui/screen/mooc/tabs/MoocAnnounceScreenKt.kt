/*
 * Supplies prebuilt composable lambdas for the announcement screen: classic pull-to-refresh header
 * and footer, a 20 dp list spacer, and a red round box for an animated-visibility slot. Each
 * lambda only forwards to a private composable. The object creates them once, so callers pass the
 * same instances every time.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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

internal object MoocAnnounceScreenLambdas {
    /**
     * The refresh container's state is handed unchanged to the library's classic header, and the
     * footer lambda below follows the same pattern.
     */
    val headerLambda: @Composable (UltraSwipeRefreshState) -> Unit = {
        AnnounceHeader(it)
    }
    val footerLambda: @Composable (UltraSwipeRefreshState) -> Unit = {
        AnnounceFooter(it)
    }
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        AnnounceSpacer()
    }

    val boxLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        AnnounceBox()
    }
}

private @Composable
fun AnnounceHeader(state: UltraSwipeRefreshState) {
    ClassicRefreshHeader(state)
}

private @Composable
fun AnnounceFooter(state: UltraSwipeRefreshState) {
    ClassicRefreshFooter(state)
}

private @Composable
/**
 * Fills all the space it is given. CircleShape rounds the corners by half the smaller side, so the
 * red fill is a circle only when that space is square and is a pill shape otherwise.
 */
fun AnimatedVisibilityScope.AnnounceBox() {
    Box(
        Modifier
            .fillMaxSize()
            .background(
                color = Color.Red,
                CircleShape,
            )
            .clip(CircleShape)
    )
}

private @Composable
fun LazyItemScope.AnnounceSpacer() {
    Spacer(
        Modifier.height(20.dp),
    )
}
