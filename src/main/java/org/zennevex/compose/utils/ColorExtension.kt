package org.zennevex.compose.utils

import androidx.compose.ui.graphics.Color

/**
 * This colour moved towards white by [fraction] (0 keeps it, 1 gives white); alpha is kept.
 */
fun Color.lightenColor(fraction: Float): Color {
    val f = fraction.coerceIn(0f, 1f)
    return Color(
        red = red + (1f - red) * f,
        green = green + (1f - green) * f,
        blue = blue + (1f - blue) * f,
        alpha = alpha,
    )
}
