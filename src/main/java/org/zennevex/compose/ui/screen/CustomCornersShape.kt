package org.zennevex.compose.ui.screen

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Corner kind of one edge of a CustomCornersShape: Outer is the usual rounded corner, Inner a
 * quarter circle cut into the card, so two cards over each other read as one card with notches.
 */
enum class CornerType {
    Outer,
    Inner
}

/**
 * A rectangle whose two top corners take the top type and whose two bottom corners take the
 * bottom type, each with the given radius.
 */
class CustomCornersShape(
    private val top: CornerType,
    private val bottom: CornerType,
    private val radius: Dp
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val r = with(density) { radius.toPx() }.coerceAtMost(minOf(size.width, size.height) / 2f)
        val w = size.width
        val h = size.height
        val path = Path().apply {
            moveTo(0f, r)
            // top-left
            if (top == CornerType.Outer) {
                arcTo(Rect(0f, 0f, 2 * r, 2 * r), 180f, 90f, false)
            } else {
                arcTo(Rect(-r, -r, r, r), 90f, -90f, false)
            }
            lineTo(w - r, 0f)
            // top-right
            if (top == CornerType.Outer) {
                arcTo(Rect(w - 2 * r, 0f, w, 2 * r), 270f, 90f, false)
            } else {
                arcTo(Rect(w - r, -r, w + r, r), 180f, -90f, false)
            }
            lineTo(w, h - r)
            // bottom-right
            if (bottom == CornerType.Outer) {
                arcTo(Rect(w - 2 * r, h - 2 * r, w, h), 0f, 90f, false)
            } else {
                arcTo(Rect(w - r, h - r, w + r, h + r), 270f, -90f, false)
            }
            lineTo(r, h)
            // bottom-left
            if (bottom == CornerType.Outer) {
                arcTo(Rect(0f, h - 2 * r, 2 * r, h), 90f, 90f, false)
            } else {
                arcTo(Rect(-r, h - r, r, h + r), 0f, -90f, false)
            }
            close()
        }
        return Outline.Generic(path)
    }
}
