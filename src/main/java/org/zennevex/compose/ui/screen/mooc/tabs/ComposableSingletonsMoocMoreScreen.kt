/*
 * Holds a reusable composable for an AnimatedVisibility scope that fills its space with a red box
 * with 3.dp rounded corners.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * background is given the rounded shape itself, so the fill's corners are rounded regardless of
 * the clip that follows.
 */
internal val boxLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(
            color = Color(0xFFF63642), RoundedCornerShape(3.dp)
        )
        .clip(RoundedCornerShape(3.dp))
    )
}
