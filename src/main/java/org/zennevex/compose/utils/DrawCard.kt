package org.zennevex.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.zennevex.compose.ui.screen.CornerSide

/**
 * Draws a decorative card behind the content: [rectF] (pixels, in the content's coordinates) with
 * corners rounded by [corner] and the [cornerSide] corner rounded twice as much. [diffuseBrush]
 * paints the whole card as a soft glow, [brush] paints it again [inset] inside its edge at [alpha],
 * and [shadowColor] outlines it.
 */
fun Modifier.drawCard(
    rectF: Rect,
    corner: Dp,
    cornerSide: CornerSide,
    inset: Dp = 0.dp,
    alpha: Float = 1f,
    brush: ((Rect) -> Brush)? = null,
    diffuseBrush: ((Rect) -> Brush)? = null,
    shadowColor: ((Rect) -> Color)? = null,
): Modifier = drawBehind {
    fun cardPath(rect: Rect): Path {
        val r = CornerRadius(corner.toPx())
        val big = CornerRadius(corner.toPx() * 2)
        return Path().apply {
            addRoundRect(
                RoundRect(
                    rect,
                    topLeft = if (cornerSide == CornerSide.TOP_LEFT) big else r,
                    topRight = if (cornerSide == CornerSide.TOP_RIGHT) big else r,
                    bottomRight = if (cornerSide == CornerSide.BOTTOM_RIGHT) big else r,
                    bottomLeft = if (cornerSide == CornerSide.BOTTOM_LEFT) big else r,
                )
            )
        }
    }
    diffuseBrush?.let { drawPath(cardPath(rectF), it(rectF)) }
    brush?.let {
        val inner = rectF.deflate(inset.toPx())
        drawPath(cardPath(inner), it(inner), alpha = alpha)
    }
    shadowColor?.let { drawPath(cardPath(rectF), it(rectF), style = Stroke(width = 1.dp.toPx())) }
}
