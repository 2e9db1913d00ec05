package org.zennevex.compose.utils

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

/**
 * One box shadow, as Modifier.boxShadow(density, shadowValues) draws it: blur, colour, spread,
 * offset and the outline shape; clip cuts the shadow away under the box, inset draws it inside.
 */
data class ShadowValues(
    val blurRadius: Dp,
    val color: Color,
    val spreadRadius: Dp,
    val offset: DpOffset,
    val shape: Shape,
    val clip: Boolean,
    val inset: Boolean,
    val blendMode: BlendMode? = null,
)
