package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One entry of a vertical timeline: a labelled circle joined to its neighbours
 * by dashed lines, with the text shown beside it.
 */
@Composable
fun TimelineItem(
    label: String, text: String, isFirst: Boolean, isLast: Boolean,
    modifier: Modifier = Modifier,
    radius: Dp = 10.dp, color: Color = Color(0xFF006FFF),
    strokeWidth: Dp = 1.dp, dashOn: Dp = 4.dp, dashOff: Dp = 2.5.dp,
    minHeight: Dp = 10.dp,
) {
    // The Text is the only child whose size drives this Box, so the text height decides the height
    // of the whole item and therefore the length of the connector lines.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // matchParentSize sizes the rail to the Box only after the Text is measured, so the rail
        // never makes the item taller.
        BoxWithConstraints(
            modifier = Modifier
                .width(20.dp)
                .matchParentSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The rail's constraints are fixed by matchParentSize, so minHeight equals the item
            // height; the Row needs it as an explicit height because fillMaxHeight has nothing to
            // fill here.
            val density = LocalDensity.current
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { constraints.minHeight.toDp() }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                BoxWithConstraints(
                    modifier = Modifier
                        .width(20.dp)
                        .fillMaxHeight()
                        .clipToBounds(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The circle sits at the vertical centre of the item, so it lines up with the
                    // middle of the text block rather than its first line.
                    Canvas(
                        modifier = Modifier.fillMaxSize().clipToBounds(),
                        onDraw = {
                            val centerX = this.size.width / 2
                            val centerY = this.size.height / 2
                            val radiusPx = radius.toPx()
                            val left = Offset(centerX - strokeWidth.toPx() / 2, 0f)
                            val right = Offset(
                                centerX + strokeWidth.toPx() / 2,
                                centerY - radiusPx
                            )
                            if (!isFirst) {
                                // The upper segment runs from the top edge to the top of the
                                // circle. It is skipped for the first item so that the timeline
                                // starts at a circle.
                                this.drawLine(
                                    color = color,
                                    start = Rect(left, right).topCenter,
                                    end = Rect(left, right).bottomCenter,
                                    strokeWidth = strokeWidth.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(
                                        floatArrayOf(dashOn.toPx(), dashOff.toPx()),
                                        0f
                                    )
                                )
                            }
                            if (!isLast) {
                                // The lower segment runs from the bottom of the circle to the
                                // bottom edge. It is skipped for the last item so that the
                                // timeline ends at a circle.
                                val left = Offset(centerX - strokeWidth.toPx() / 2, centerY + radiusPx)
                                val right = Offset(centerX + strokeWidth.toPx() / 2, this.size.height)
                                this.drawLine(
                                    color = color,
                                    start = Rect(left, right).topCenter,
                                    end = Rect(left, right).bottomCenter,
                                    strokeWidth = strokeWidth.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(
                                        floatArrayOf(dashOn.toPx(), dashOff.toPx()),
                                        0f
                                    )
                                )
                            }
                            this.drawCircle(
                                color = Color(0xFF006FFF),
                                radius = radiusPx,
                                center = Offset(centerX, centerY)
                            )
                        }
                    )
                    // This is the circle's bounding square in pixels, centred like the Canvas
                    // circle. For example, with a 60px-high rail, a 20px width and a 10px radius,
                    // left = 0 and top = 20.
                    val rect = Rect(
                        Offset(constraints.maxWidth / 2f, constraints.maxHeight / 2f),
                        with(density) { radius.toPx() }
                    )
                    // Padding by the square's left and top, then sizing it to the diameter, places
                    // the label exactly over the drawn circle.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = with(density) { rect.left.toDp() },
                                top = with(density) { rect.top.toDp() }
                            )
                            .size(radius * 2),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(label, style = TextStyle(color = Color.White, fontSize = 12.sp))
                    }
                }
                // This takes up any width left after the 20dp column, so the column stays pinned
                // to the start edge.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // The start padding of 34dp clears the 20dp rail and leaves a 14dp gap. The vertical
        // padding of 14.5dp on each side sets the spacing between items.
        Text(
            text, modifier = Modifier
                .padding(start = 34.dp)
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .padding(vertical = 29.dp / 2),
            color = Color.Black.copy(alpha = .85f),
            fontSize = 14.sp
        )
    }
}
