/*
 * Draws a file-type corner badge: a coloured rounded card whose top-right corner is cut off
 * diagonally, with a translucent white fold under the cut. CornerCanvas clips a full-size Canvas
 * to the outline from buildCornerPath, then drawCornerBadge fills it and adds the fold. Both
 * compute the cut as 250/900 of the width, so the fold lines up with the clipped edge when the
 * canvas is as wide as maxWidth. createBezierShape builds a separate curved-corner outline from dp
 * sizes given by the caller.
 */
package org.zennevex.compose.ui.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.zennevex.compose.utils.FileConstant

@Composable
fun BoxWithConstraintsScope.CornerCanvas(name: String) {
    val density = LocalDensity.current
    // Keyed on density because the 2.dp corner radius is converted to pixels inside the shape.
    val shape = remember(density) {
        GenericShape { size, layoutDirection ->
            buildCornerPath(density, this, size, layoutDirection)
        }
    }

    Canvas(
        modifier = Modifier
            .matchParentSize()
            .clip(shape)
    ) {
        // The constraints scope is passed on so the badge can read maxWidth for its cut size.
        drawCornerBadge(this@CornerCanvas, name, this)
    }
}

/** The same badge for callers that pass the constraints scope as an argument. */
@Composable
@JvmName("CornerCanvasInScope")
fun CornerCanvas(scope: BoxWithConstraintsScope, desc: String) {
    // The extension form compiles to a static method with this same JVM signature, so @JvmName
    // keeps the two apart.
    with(scope) { CornerCanvas(desc) }
}

fun Density.createBezierShape(
    cornerRadius: Dp,
    cutSize: Dp,
    innerCutRadius: Dp
): GenericShape {
    // Sizes stay in Dp and are converted with the receiver density each time the outline is built.
    return GenericShape { size, layoutDirection ->
        buildBezierPath(
            this@createBezierShape,
            cornerRadius,
            cutSize,
            innerCutRadius,
            this,
            size,
            layoutDirection
        )
    }
}


private fun buildCornerPath(
    density: Density,
    path: Path,
    size: Size,
    layoutDirection: LayoutDirection,
) {
    val w = size.width
    val h = size.height
    val radius = with(density) { 2.dp.toPx() }
    // The cut scales with width: a 90px-wide badge loses a 25px corner.
    val cut = w * (250f / 900f)

    path.apply {
        // Clears earlier contours so the outline is not drawn twice on the same path.
        reset()
        moveTo(0f, radius)
        // Each 90° arc turns one corner; this one ends at (radius, 0), ready for the top edge.
        arcTo(Rect(0f, 0f, 2 * radius, 2 * radius), 180f, 90f, false)
        lineTo(w - cut, 0f)
        lineTo(w, cut)
        lineTo(w, h - radius)
        arcTo(Rect(w - 2 * radius, h - 2 * radius, w, h), 0f, 90f, false)
        lineTo(radius, h)
        arcTo(Rect(0f, h - 2 * radius, 2 * radius, h), 90f, 90f, false)
        close()
    }
}

private fun buildBezierPath(
    density: Density,
    cornerRadius: Dp,
    cutSize: Dp,
    innerOffset: Dp,
    path: Path,
    size: Size,
    layoutDirection: LayoutDirection,
) {
    val radius = with(density) { cornerRadius.toPx() }
    val cut = with(density) { cutSize.toPx() }
    val inner = with(density) { innerOffset.toPx() }

    path.apply {
        moveTo(0f, radius)
        // Both control points sit on the corner, giving a tight curve instead of a circular arc.
        cubicTo(0f, 0f, 0f, 0f, radius, 0f)
        lineTo(size.width - cut, 0f)
        lineTo(size.width, cut)
        // Curves from the cut's lower end back to its upper start, bowing toward x = width minus
        // inner, then the path returns down the cut.
        cubicTo(size.width - inner, cut, size.width - inner, 0f, size.width - cut, 0f)
        lineTo(size.width, cut)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
        close()
    }
}


private fun drawCornerBadge(
    scope: BoxWithConstraintsScope,
    name: String,
    drawScope: DrawScope,
) {
    val w = drawScope.size.width
    val h = drawScope.size.height
    val radius = with(drawScope) { 2.dp.toPx() }
    // The cut is taken from maxWidth in dp, not the canvas size, then turned into pixels.
    val cut = with(drawScope) { (scope.maxWidth * (250f / 900f)).toPx() }

    // An empty name yields null, which getColorForChar receives as is.
    val char = name.firstOrNull()
    val color = FileConstant.getColorForChar(char)

    // 主图形
    drawScope.drawRoundRect(
        color = color,
        size = drawScope.size,
        cornerRadius = CornerRadius(radius)
    )

    // 切角
    val clipPath = Path().apply {
        moveTo(w - cut, 0f)
        lineTo(w, cut)
        lineTo(w - cut - radius, cut)
        // Rounds the inner vertex at (w - cut, cut) with the same radius as the card corners.
        arcTo(Rect(w - cut, cut - 2 * radius, w - cut + 2 * radius, cut), 90f, 90f, false)
        lineTo(w - cut, 0f)
        close()
    }

    // 半透明效果
    drawScope.drawPath(
        path = clipPath,
        color = Color.White.copy(alpha = 0.4f)
    )
}
