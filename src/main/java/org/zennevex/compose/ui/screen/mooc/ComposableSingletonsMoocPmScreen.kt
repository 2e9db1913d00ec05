/*
 * Stores two composable lambdas for reuse as slot content. One adds a 20 dp full-width gap inside
 * a lazy list item, and the other draws an 8 dp red circle inside an animated-visibility block.
 * Each lambda only calls its matching extension function, so each shape is defined once.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Its AnimatedVisibilityScope receiver type lets it be passed directly as the content of
 * AnimatedVisibility.
 */
internal val redDotLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    redDot()
}

internal val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    spacer()
}

@Composable
internal fun LazyItemScope.spacer() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
    )
}

@Composable
internal fun AnimatedVisibilityScope.redDot() {
    // The background is filled with CircleShape itself, so the dot is round before the clip is
    // applied.
    Box(
        modifier = Modifier
            .size(8.dp)
            .background(Color.Red, CircleShape)
            .clip(CircleShape)
    )
}
