package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwitchVideo
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import norderio.videoplayer.model.gradientBGColors

@Composable
private fun AnimatedVisibilityScope.renderGradientBox() {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(brush = Brush.horizontalGradient(colors = gradientBGColors))
    )
}

@Composable
private fun renderCdnIcon() {
    // Tinted black regardless of theme, so it needs a light backdrop to stay visible.
    Icon(
        imageVector = Icons.Default.SwitchVideo,
        contentDescription = "Cdn",
        tint = Color.Black,
    )
}

val cdnIconContent: @Composable () -> Unit = {
    renderCdnIcon()
}

/**
 * Fills the whole scope with a horizontal gradient of gradientBGColors, shown as an animated
 * overlay.
 */
val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    renderGradientBox()
}
