/*
 * Supplies composable lambdas for the mine screen: a stretched background image, classic
 * pull-to-refresh header and footer bound to a swipe-refresh state, and a fixed vertical gap for
 * lazy lists. Each val delegates to a private extension function that gets its own receiver again
 * as a parameter.
 */
package org.zennevex.compose.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_mine_bg

object MineScreenComposables {

    val mineBackgroundContent: @Composable BoxWithConstraintsScope.() -> Unit = @Composable {
        MineBackground(this)
    }

    val refreshHeaderContent:  @Composable UltraSwipeRefreshState.() -> Unit = @Composable {
        RefreshHeader(this)
    }

    val refreshFooterContent:  @Composable UltraSwipeRefreshState.() -> Unit = @Composable {
        RefreshFooter(this)
    }

    val spacerHeightContent: @Composable LazyItemScope.() -> Unit = @Composable {
        MineSpacer(this)
    }

}

@Composable
private fun LazyItemScope.MineSpacer(
    scope: LazyItemScope
) {
    // Adds a fixed 20 dp vertical gap between list items.
    Spacer(modifier = Modifier.height(20.dp))
}

@Composable
private fun BoxWithConstraintsScope.MineBackground(
    scope: BoxWithConstraintsScope
) {
    // FillBounds stretches the picture to the full width and its measured height without keeping
    // the aspect ratio.
    Image(
        painter = painterResource(Res.drawable.ic_mine_bg),
        contentDescription = "mine_bg",
        modifier = Modifier
            .fillMaxWidth(),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun UltraSwipeRefreshState.RefreshHeader(state: UltraSwipeRefreshState) {
    // Forwards the shared refresh state so the classic indicator reflects that same state; the
    // footer below does the same.
    ClassicRefreshHeader(this)
}

@Composable
private fun UltraSwipeRefreshState.RefreshFooter(state: UltraSwipeRefreshState) {
    ClassicRefreshFooter(this)
}
