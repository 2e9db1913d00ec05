/*
 * Bridges a ShadowValues bundle to the shadows library's boxShadow modifier. It also gives a
 * default bundle: a black rectangle with zero blur, spread and offset, unclipped and not inset.
 */
package org.zennevex.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import dev.lennartegb.shadows.boxShadow

val defaultShadowValues = ShadowValues(
    blurRadius = 0.dp,
    color = Color.Black,
    spreadRadius = 0.dp,
    offset = DpOffset.Zero,
    shape = RectangleShape,
    clip = false,
    inset = false,
)

fun Modifier.boxShadow(
    density: Density,
    shadowValues: ShadowValues,
): Modifier {
    // Passing each field by name picks the library overload that takes density, so this function
    // does not call itself.
    return this.boxShadow(
        density = density,
        blurRadius = shadowValues.blurRadius,
        color = shadowValues.color,
        spreadRadius = shadowValues.spreadRadius,
        offset = shadowValues.offset,
        shape = shadowValues.shape,
        clip = shadowValues.clip,
        inset = shadowValues.inset,
    )
}
