// Stand-in for the box-shadow drawing library the app imports (dev.lennartegb.shadows, not served
// by the registries here). Draws one blurred outline of the shape behind (or inside) the box.
package dev.lennartegb.shadows

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

fun Modifier.boxShadow(
    density: Density,
    blurRadius: Dp,
    color: Color,
    spreadRadius: Dp,
    offset: DpOffset,
    shape: Shape,
    clip: Boolean,
    inset: Boolean,
): Modifier = drawBehind {
    val blurPx = with(density) { blurRadius.toPx() }
    val spreadPx = with(density) { spreadRadius.toPx() }
    val dx = with(density) { offset.x.toPx() }
    val dy = with(density) { offset.y.toPx() }
    val grow = if (inset) -spreadPx else spreadPx
    val shadowSize = Size((size.width + 2 * grow).coerceAtLeast(0f), (size.height + 2 * grow).coerceAtLeast(0f))
    val shadowPath = Path().apply { addOutline(shape.createOutline(shadowSize, layoutDirection, this@drawBehind)) }
    val boxPath = Path().apply { addOutline(shape.createOutline(size, layoutDirection, this@drawBehind)) }
    val paint = Paint().apply {
        this.color = color
        if (blurPx > 0f) {
            asFrameworkPaint().maskFilter =
                android.graphics.BlurMaskFilter(blurPx, android.graphics.BlurMaskFilter.Blur.NORMAL)
        }
    }
    val draw = {
        translate(dx - grow, dy - grow) {
            drawIntoCanvas { it.drawPath(shadowPath, paint) }
        }
    }
    when {
        inset -> clipPath(boxPath, ClipOp.Intersect) { draw() }
        clip -> clipPath(boxPath, ClipOp.Difference) { draw() }
        else -> draw()
    }
}

